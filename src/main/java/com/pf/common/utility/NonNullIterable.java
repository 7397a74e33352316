/*
 * Filters nulls out of the source lazily; each iterator() call starts a new NonNullIterator over a
 * fresh source iterator.
 */
package com.pf.common.utility;

import java.util.Iterator;

/**
 * An iterable that skips null elements
 */
class NonNullIterable<E> implements Iterable<E>
{
    private final Iterable<? extends E> source;

    public NonNullIterable(Iterable<? extends E> source)
    {
        this.source = source;
    }

    @Override
    public Iterator<E> iterator()
    {
        return new NonNullIterator<>(this.source.iterator());
    }
}
