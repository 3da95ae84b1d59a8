package cn.org.beltavex.sdp.repository.mining.task.graphrewriting;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Wrapper class for wrapping an iterator with a random access class.
 */
public class ExpressionIterator<E> implements Iterator<E> {

    /**
     * Position of the next element; stays between 0 and tuples.size(), and reset() puts it back to
     * 0.
     */
    int index = 0;
    List<E> tuples = new ArrayList<E>();

    /**
     * Creates a new Expression iterator from a single object.
     * 
     * @param t
     *            the object over which this iterator will iterate once
     */
    public ExpressionIterator(E t) {
        // A null element is stored like any other and counts toward length().
        tuples.add(t);
    }

    /**
     * Creates a new Expression iterator from an array of objects.
     * 
     * @param t
     *            the list of objects over which this iterator will iterate
     */
    public ExpressionIterator(E[] t) {
        for (int i = 0; i < t.length; ++i)
            tuples.add(t[i]);
    }

    /**
     * Creates a new Expression iterator from an iterator of objects.
     * 
     * @param it
     *            the Iterator over which to create this iterator. Each element
     *            of the original iterator will be evaluated only once.
     */
    public ExpressionIterator(Iterator<E> it) {
        // Drains the source iterator completely in the constructor, so later changes to its source
        // do not show here.
        while (it.hasNext()) {
            tuples.add(it.next());
        }
    }

    /**
     * @see java.util.Iterator#hasNext()
     */
    public boolean hasNext() {
        return index < tuples.size();
    }

    /**
     * @see java.util.Iterator#next()
     */
    public E next() {
        // There is no bounds check beyond the list's own; calling next() after the end throws
        // IndexOutOfBoundsException instead of NoSuchElementException.
        return tuples.get(index++);
    }

    public void reset() {
        index = 0;
    }

    public int length() {
        return tuples.size();
    }

    /**
     * @see java.util.Iterator#remove()
     */
    public void remove() {
        throw new UnsupportedOperationException();
    }

}
