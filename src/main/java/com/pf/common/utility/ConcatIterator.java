/*
 * Walks several iterables as one stream, keeping current on the first inner iterator that still
 * has elements, or null once all are spent. The constructor and next() call advance() ahead of
 * time, so hasNext() is a plain check. remove() goes to the inner iterator that produced the last
 * element.
 */
package com.pf.common.utility;

import java.util.Iterator;
import java.util.NoSuchElementException;

class ConcatIterator<E> implements Iterator<E>
{
    private final Iterator<? extends Iterable<? extends E>> outer;
    private Iterator<? extends E> current;
    /**
     * The inner iterator that returned the last element from next(), or null if there is none.
     */
    private Iterator<? extends E> last;

    ConcatIterator(Iterable<? extends Iterable<? extends E>> iterables)
    {
        this.outer = iterables.iterator();
        advance();
    }

    @Override
    public boolean hasNext()
    {
        return (this.current != null) && this.current.hasNext();
    }

    @Override
    public E next()
    {
        if (this.current == null)
        {
            throw new NoSuchElementException();
        }

        this.last = this.current;
        E ret = this.current.next();

        // Moving on right after an inner iterator's last element keeps hasNext() correct when
        // later iterables are empty.
        if (!this.current.hasNext())
        {
            advance();
        }

        return ret;
    }

    @Override
    public void remove()
    {
        if (this.last == null)
        {
            throw new IllegalStateException();
        }

        this.last.remove();
        this.last = null;

        if (this.current != null && !this.current.hasNext())
        {
            advance();
        }
    }

    private void advance()
    {
        while (this.outer.hasNext())
        {
            this.current = this.outer.next().iterator();
            if (this.current.hasNext())
            {
                break;
            }
        }

        // Example: for [[1],[]], next() returns 1 and advance() lands on the empty iterator, so
        // current becomes null; an empty outer leaves it null.
        if (this.current != null && !this.current.hasNext()) this.current = null;
    }
}
