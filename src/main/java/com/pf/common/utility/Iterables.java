/*
 * Static helpers that build lazy views over iterables, for concatenation and for skipping nulls,
 * plus a bulk add into a collection.
 */
package com.pf.common.utility;

import java.util.Arrays;
import java.util.Collection;

public final class Iterables
{
    @SafeVarargs
    public static <E> ConcatIterable<E> concat(Iterable<? extends E>... iterables)
    {
        // Arrays.asList wraps the varargs array, and ConcatIterable copies its entries right away.
        return concat(Arrays.asList(iterables));
    }

    public static <E> ConcatIterable<E> concat(Iterable<? extends Iterable<? extends E>> iterables)
    {
        return new ConcatIterable<>(iterables);
    }

    public static <E> Iterable<E> skipNulls(Iterable<E> source)
    {
        // An existing NonNullIterable is returned as it is, so wrappers do not stack.
        return (source instanceof NonNullIterable) ? source : new NonNullIterable<>(source);
    }

    public static <E> void addAll(Collection<? super E> collection, Iterable<? extends E> iterable)
    {
        // Collections go through a single addAll call; other iterables are added one element at a
        // time.
        if (iterable instanceof Collection<?>)
        {
            collection.addAll((Collection<? extends E>)iterable);
        }
        else
        {
            for (E e : iterable)
            {
                collection.add(e);
            }
        }
    }
}
