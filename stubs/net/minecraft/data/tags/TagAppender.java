// Stand-in for Minecraft
package net.minecraft.data.tags;

import java.util.Set;
import java.util.function.Function;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

public final class TagAppender<E, T> {
    private final Set<String> values;
    private final Function<E, Identifier> idOf;

    TagAppender(Set<String> values, Function<E, Identifier> idOf) {
        this.values = values;
        this.idOf = idOf;
    }

    @SafeVarargs
    public final TagAppender<E, T> add(E... elements) {
        // A Set drops repeated entries here; vanilla's tag builder keeps every entry in a list.
        for (E element : elements) values.add(idOf.apply(element).toString());
        return this;
    }

    public TagAppender<E, T> addTag(TagKey<T> tag) {
        values.add("#" + tag.location());
        return this;
    }
}
