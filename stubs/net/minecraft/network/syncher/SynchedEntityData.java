// Stand-in for Minecraft
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();
    private final Map<Integer, Object> values;

    private SynchedEntityData(Map<Integer, Object> values) {
        this.values = values;
    }

    public static <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> serializer) {
        int base = 0;
        for (Class<?> c = owner.getSuperclass(); c != null; c = c.getSuperclass()) {
            base = Math.max(base, NEXT_ID.getOrDefault(c, 0));
        }
        int id = Math.max(base, NEXT_ID.getOrDefault(owner, 0));
        // Vanilla rejects ids above 254 with an IllegalArgumentException; no limit is checked
        // here.
        NEXT_ID.put(owner, id + 1);
        return new EntityDataAccessor<>(id, serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        return (T) values.get(accessor.id());
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        if (!values.containsKey(accessor.id())) throw new IllegalArgumentException("Undefined data " + accessor.id());
        values.put(accessor.id(), value);
    }

    public List<DataValue> packAll() {
        List<DataValue> packed = new ArrayList<>();
        values.forEach((id, value) -> packed.add(new DataValue(id, value)));
        return packed;
    }

    public void assignValues(List<DataValue> packed) {
        // Vanilla also notifies the entity through onSyncedDataUpdated for each assigned value;
        // nothing is notified here.
        packed.forEach(value -> values.put(value.id(), value.value()));
    }

    public record DataValue(int id, Object value) {
    }

    public static class Builder {
        private final Map<Integer, Object> values = new HashMap<>();

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            values.put(accessor.id(), value);
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(values);
        }
    }
}
