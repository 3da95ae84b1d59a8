/*
 * Stateless methods: int sum, int plus or minus one, double product, greeting text and a printed
 * line.
 */
package garderel;

public class TestMath
{

    public int add(int a , int b)
    {
        return a+b;
    }

    public int increace(int a)
    {
        a++;
        return a;
    }

    public String Hello(String name)
    {
        // No separator is added, so "World" yields "HelloWorld!".
        return "Hello"+name+"!";
    }

    public double multi( double a , double b )
    {
        return a*b;
    }

    public void Mark(String message)
    {
        System.out.println("This is Mark:" +message);
    }

    public int minus(int a)
    {
        a --;
        return a;
    }
}
