/**
 * Stateless helpers for integer and double arithmetic, building greeting text and printing to the
 * console.
 */
public class TestMath {
    public TestMath(){}
    public int add (int i1, int i2){ return i1+i2;};
    /**
     * Returns i plus one; Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
     */
    public int increace (int i){return ++i;};
    /**
     * No space is inserted, so "Bob" yields "HelloBob!".
     */
    public String Hello(String s){return "Hello"+s+"!";};
    public double multi (double d1,double d2){return d1*d2;};
    public void Mark(String str){System.out.println("This is Mark:"+str);};

}
