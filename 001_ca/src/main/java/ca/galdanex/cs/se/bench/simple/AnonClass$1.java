/*
 * Implements a Comparator over Objects that casts both arguments to String and orders them by
 * String.compareTo, reporting every step to the Tracer aspect. The public compare builds an
 * execution join point and hands it to the static compareAdvised wrapper. That wrapper tells the
 * Tracer's collector of entry and exit around the plain body, comparePlain. The body repeats the
 * same pattern for its inner compareTo call. The static StaticPart fields describe each traced
 * point and must be filled by ajc$preClinit before any join point is built.
 */
package ca.galdanex.cs.se.bench.simple;

import edu.washington.cse.longan.trace.Tracer;

import java.util.Comparator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/*package*/class AnonClass$1 implements Comparator<Object> {
    /*package*/final AnonClass this$0;
    
    /**
     * Stores the enclosing AnonClass, then reports this object's initialization through the
     * Tracer's before and after hooks. The join point carries this as both this and target, with
     * the outer instance as its argument. The after hook sits in finally, so it runs even when the
     * before hook throws.
     */
    AnonClass$1(AnonClass anonClass) {
        super();
        this$0 = anonClass;
        JoinPoint jp = Factory.makeJP(initializationJp$4_5, this, this, anonClass);
        try {
            Tracer.aspectOf().ajc$before$edu_washington_cse_longan_trace_Tracer$14$356a5f00(jp);
        } finally {
            Tracer.aspectOf().ajc$after$edu_washington_cse_longan_trace_Tracer$15$356a5f00(jp);
        }
    }
    
    @Override
    public int compare(Object str0, Object str1) {
        // The same join point object is passed both as thisJoinPoint and as staticPart, and the
        // closure argument is null; the wrapper never reads the closure.
        JoinPoint staticPart = Factory.makeJP(compareExecution$4_5, this, this, str0, str1);
        Tracer tracer = Tracer.aspectOf();
        // The wrapper returns a boxed Integer, which Conversions.intValue unboxes back into the
        // int result.
        return Conversions.intValue(AnonClass$1.compareAdvised(this, str0, str1, staticPart, tracer, null, staticPart));
    }
    
    /**
     * Holds the actual comparison: lexicographic order by String.compareTo, negative when str
     * sorts first, zero when equal, positive otherwise. A null in either argument throws
     * NullPointerException.
     */
    private static final int compareToPlain(AnonClass$1 comparator, String str, String to,
            JoinPoint thisJoinPoint) {
        return str.compareTo(to);
    }
    private static final Object compareToAdvised(AnonClass$1 comparator, String str,
            String to, JoinPoint thisJoinPoint, Tracer tracer,
            AroundClosure aroundClosure, JoinPoint staticPart) {
        // Entry is flagged true here, as in every call-site wrapper in these files; the execution
        // wrapper compareAdvised passes false instead.
        Tracer.ajc$inlineAccessFieldGet$edu_washington_cse_longan_trace_Tracer$edu_washington_cse_longan_trace_Tracer$_collector(tracer)
                .methodEnter(staticPart, true);
        // Stays null if compareToPlain throws, so methodExit in finally then reports null rather
        // than a result. On success it holds the boxed int.
        Object target = null;
        try {
            target = Conversions.intObject(AnonClass$1.compareToPlain(comparator, str, to, thisJoinPoint));
            return target;
        } finally {
            Tracer.ajc$inlineAccessFieldGet$edu_washington_cse_longan_trace_Tracer$edu_washington_cse_longan_trace_Tracer$_collector(tracer)
                    .methodExit(staticPart, target, true);
        }
    }
    
    /**
     * The casts come first, so a non-String argument raises ClassCastException before compareTo
     * runs, and only the outer catch sees it. An exception from compareTo itself is reported
     * twice: first against the call join point, then against the execution join point. It is then
     * rethrown unchanged.
     */
    private static final int comparePlain(AnonClass$1 comparator, Object str0, Object str1,
            JoinPoint thisJoinPoint) {
        try {
            String first = (String) str0;
            String second = (String) str1;
            // The call join point names the comparator as this and the first string as target,
            // with the second string as its only argument.
            JoinPoint compareToJp = Factory.makeJP(compareToCall$5$9, comparator, first, second);
            try {
                return Conversions.intValue(AnonClass$1.compareToAdvised(comparator, first, second, compareToJp, Tracer.aspectOf(), null, compareToJp));
            } catch(Throwable uncaught) {
                Tracer.aspectOf().ajc$afterThrowing$edu_washington_cse_longan_trace_Tracer$5$113e73b8(uncaught, compareToJp);
                throw uncaught;
            }
        } catch(Throwable thrown) {
            Tracer.aspectOf().ajc$afterThrowing$edu_washington_cse_longan_trace_Tracer$6$2e53f0d2(thrown, thisJoinPoint);
            throw thrown;
        }
    }
    /**
     * Execution wrapper for compare. It reports entry with false, runs comparePlain, and reports
     * exit in finally with the boxed result, or null if the body threw.
     */
    private static final Object compareAdvised(AnonClass$1 comparator, Object str0,
            Object str1, JoinPoint thisJoinPoint, Tracer tracer,
            AroundClosure aroundClosure, JoinPoint staticPart) {
        Tracer.ajc$inlineAccessFieldGet$edu_washington_cse_longan_trace_Tracer$edu_washington_cse_longan_trace_Tracer$_collector(tracer)
                .methodEnter(staticPart, false);
        Object target = null;
        try {
            target = Conversions.intObject(AnonClass$1.comparePlain(comparator, str0, str1, thisJoinPoint));
            return target;
        } finally {
            Tracer.ajc$inlineAccessFieldGet$edu_washington_cse_longan_trace_Tracer$edu_washington_cse_longan_trace_Tracer$_collector(tracer)
                    .methodExit(staticPart, target, false);
        }
    }
    
    /**
     * These descriptors cover the compareTo call, the compare execution, and class and instance
     * initialization. They stay null until ajc$preClinit assigns them during class initialization.
     */
    private static JoinPoint.StaticPart compareToCall$5$9;
    private static JoinPoint.StaticPart compareExecution$4_5;
    private static JoinPoint.StaticPart staticinitializationJp$4_5;
    private static JoinPoint.StaticPart initializationJp$4_5;
    static {
        // Must run first, because the join point built next reads staticinitializationJp$4_5,
        // which is null until this call fills it.
        ajc$preClinit();
        // Trace the static initialization of this class
        JoinPoint jp = Factory.makeJP(staticinitializationJp$4_5, null, null);
        try {
            Tracer.aspectOf().beforeClassInitialization(jp);
        } catch(Throwable handlerException) {
            // An ExceptionInInitializerError from the before hook is rethrown as is, skipping
            // afterClassInitialization. Any other throwable still gets the after hook before being
            // rethrown.
            if (handlerException instanceof ExceptionInInitializerError) {
                throw (ExceptionInInitializerError) handlerException;
            }
            Tracer.aspectOf().afterClassInitialization(jp);
            throw handlerException;
        }
        Tracer.aspectOf().afterClassInitialization(jp);
    }
    
    private static void ajc$preClinit() {
        // Each descriptor is built from signature strings giving modifiers, name, declaring type,
        // colon-separated parameter types and names, exceptions and return type. "<Unknown>" is
        // recorded as the source file name.
        Factory factory = new Factory("<Unknown>", AnonClass$1.class);
        compareToCall$5$9 = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "compareTo", "java.lang.String",
                        "java.lang.String", "arg0", "", "int"), 0);
        compareExecution$4_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "compare", "ca.galdanex.cs.se.bench.simple.AnonClass$1",
                        "java.lang.Object:java.lang.Object", "arg0:arg1",
                        "", "int"), 0);
        staticinitializationJp$4_5 = factory.makeSJP("staticinitialization",
                factory.makeInitializerSig("8", "ca.galdanex.cs.se.bench.simple.AnonClass$1"), 0);
        initializationJp$4_5 = factory.makeSJP("initialization",
                factory.makeConstructorSig("0", "ca.galdanex.cs.se.bench.simple.AnonClass$1",
                        "ca.galdanex.cs.se.bench.simple.AnonClass", "arg0", ""), 0);
    }
}
