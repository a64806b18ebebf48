// Stand-in for DataFixerUpper (Mojang): a value of one of two types
package com.mojang.datafixers.util;

import java.util.function.Function;

public final class Either<L, R> {
    private final L left;
    private final R right;

    private Either(L left, R right) {
        this.left = left;
        this.right = right;
    }

    /**
     * Only left() exists here; DataFixerUpper also offers right().
     */
    public static <L, R> Either<L, R> left(L value) {
        return new Either<>(value, null);
    }

    public <T> T map(Function<? super L, ? extends T> leftMapper, Function<? super R, ? extends T> rightMapper) {
        return left != null ? leftMapper.apply(left) : rightMapper.apply(right);
    }
}
