/*
 * Copies the given iterables into its own list once, at construction, and hands that list to a
 * fresh ConcatIterator on each iterator() call.
 */
package com.pf.common.utility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An iterable that will concat a set of iterables
 */
public class ConcatIterable<E> implements Iterable<E>
{
    private final List<Iterable<? extends E>> iterables = new ArrayList<>();

    ConcatIterable(Iterable<? extends Iterable<? extends E>> iterables)
    {
        // Later changes to the outer source are not seen, but each inner iterable is still read
        // live when iterated.
        Iterables.addAll(this.iterables, iterables);
    }

    @Override
    public Iterator<E> iterator()
    {
        return new ConcatIterator<E>(this.iterables);
    }
}
