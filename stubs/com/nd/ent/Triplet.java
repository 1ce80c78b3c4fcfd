package com.nd.ent;

/**
 * Stand-in for the ent library's value triple: equal when all three parts are equal.
 */
public class Triplet<A, B, C> {

    public final A first;
    public final B second;
    public final C third;

    public Triplet(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Triplet)) {
            return false;
        }
        Triplet<?, ?, ?> t = (Triplet<?, ?, ?>) o;
        return same(first, t.first) && same(second, t.second) && same(third, t.third);
    }

    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        int h = first == null ? 0 : first.hashCode();
        h = 31 * h + (second == null ? 0 : second.hashCode());
        return 31 * h + (third == null ? 0 : third.hashCode());
    }
}
