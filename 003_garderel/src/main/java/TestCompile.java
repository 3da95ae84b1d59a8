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
        // Entries are separated by ';', the Windows path separator.
        arg[1] = "E:\\Documents and Settings\\Administrator\\桌面\\metaset.jar;F:\\newWorkSpace\\org.beltavex.ws.packager\\lib\\l2fprod-common-all.jar;C:\\test\\src";
        // The source file path comes after the options.
        arg[2] = "C:\\test\\src\\farewells\\TestMathMapping.java";
        new Main();
        Main.compile(arg);
    }
}
