import com.sun.tools.javac.Main;

/**
 * Compiles the generated mapping source with the in-process javac entry point, not an external
 * process.
 */
public class TestCompile
{
    public static void main( String[] args )
    {
        String[] arg = new String[3];
        arg[0] = "-classpath";
        // Arguments: the class path, then the source file.
        arg[1] = args[0];
        arg[2] = args[1];
        new Main();
        Main.compile(arg);
    }
}
