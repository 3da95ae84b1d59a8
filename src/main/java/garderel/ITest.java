/*
 * Declares add on two ints, increace on one int, and Hello on a string.
 */
package garderel;

public interface ITest
{
    public abstract int add(int a,int b);
    public abstract int increace(int i);
    public abstract String Hello(String name);
}
