/*
 * Prefetches the next non-null element so hasNext() only tests the buffered value; next() hands
 * that value out and prefetches again.
 */
package com.pf.common.utility;

import java.util.Iterator;
import java.util.NoSuchElementException;

class NonNullIterator<E> implements Iterator<E>
{
    private final Iterator<? extends E> source;
    private E next;

    public NonNullIterator(Iterator<? extends E> source)
    {
        this.source = source;
        advance();
    }

    @Override
    public boolean hasNext()
    {
        return this.next != null;
    }

    @Override
    public E next()
    {
        if (this.next == null)
        {
            throw new NoSuchElementException();
        }

        E ret = this.next;
        // Clearing first matters: if advance() finds no more non-null items, next stays null and
        // hasNext() turns false.
        this.next = null;

        advance();
        return ret;
    }

    @Override
    public void remove()
    {
        // Removal is refused because the source has already moved past the returned element.
        throw new UnsupportedOperationException();
    }

    private void advance()
    {
        while (this.source.hasNext())
        {
            this.next = this.source.next();
            if (this.next != null)
            {
                break;
            }
        }
    }
}
