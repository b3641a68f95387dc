import ca.galdanex.cs.se.bench.simple.AnonClass;
import edu.washington.cse.longan.trace.AJCollector;

/** README example for 001_ca: runs both traced benchmark methods and prints the trace. */
public class TraceAnonClass {
    public static void main(String[] args) {
        new AnonClass().simpleAnonymous();
        new AnonClass().genericAnonymous();
        System.out.print(AJCollector.getInstance());
    }
}
