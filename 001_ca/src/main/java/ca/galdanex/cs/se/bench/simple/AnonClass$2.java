/*
 * Implements a Comparator<String> that orders strings by String.compareTo, reporting each stage to
 * the Tracer aspect. compare builds an execution join point and calls compareAdvised, which
 * brackets comparePlain with collector enter and exit reports. comparePlain in turn builds a call
 * join point and routes compareTo through compareToAdvised, which brackets compareToPlain the same
 * way. Four static StaticPart fields, set by ajc$preClinit during class initialization, describe
 * these traced points and must be set before any join point is made.
 */
package ca.galdanex.cs.se.bench.simple;

import edu.washington.cse.longan.trace.Tracer;

import java.util.Comparator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/*package*/class AnonClass$2 implements Comparator<String> {
    /*package*/final AnonClass this$0;
    
    /**
     * Assigns the enclosing instance first, then builds the initialization join point with this as
     * this and target and the outer AnonClass as its argument. The after hook is in finally, so it
     * fires even when the before hook throws.
     */
    AnonClass$2(AnonClass anonClass) {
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
    public int compare(String str0, String str1) {
        // Both parameters are already typed String, so unlike AnonClass$1 no cast can fail here; a
        // null argument still reaches String.compareTo.
        JoinPoint staticPart = Factory.makeJP(compareExecution$4_5, this, this, str0, str1);
        Tracer tracer = Tracer.aspectOf();
        // compareAdvised returns a boxed Integer; Conversions.intValue turns it back into the int
        // that Comparator requires.
        return Conversions.intValue(AnonClass$2.compareAdvised(this, str0, str1, staticPart, tracer, null, staticPart));
    }
    
    /**
     * Performs the comparison itself. String.compareTo gives the character difference at the first
     * mismatch, or the length difference when one string is a prefix of the other, and throws
     * NullPointerException if either string is null.
     */
    private static final int compareToPlain(AnonClass$2 comparator, String str, String to,
            JoinPoint thisJoinPoint) {
        return str.compareTo(to);
    }
    private static final Object compareToAdvised(AnonClass$2 comparator, String str,
            String to, JoinPoint thisJoinPoint, Tracer tracer,
            AroundClosure aroundClosure, JoinPoint staticPart) {
        // Entry is flagged true here, as at every call-site wrapper in these files, while the
        // execution wrapper below passes false.
        Tracer.ajc$inlineAccessFieldGet$edu_washington_cse_longan_trace_Tracer$edu_washington_cse_longan_trace_Tracer$_collector(tracer)
                .methodEnter(staticPart, true);
        // Left null if compareToPlain throws, so methodExit in finally then records null instead
        // of a result.
        Object target = null;
        try {
            target = Conversions.intObject(AnonClass$2.compareToPlain(comparator, str, to, thisJoinPoint));
            return target;
        } finally {
            Tracer.ajc$inlineAccessFieldGet$edu_washington_cse_longan_trace_Tracer$edu_washington_cse_longan_trace_Tracer$_collector(tracer)
                    .methodExit(staticPart, target, true);
        }
    }
    
    /**
     * compareTo runs as str0.compareTo(str1). For example, compare("one", "two") returns 111 - 116
     * = -5.
     */
    private static final int comparePlain(AnonClass$2 comparator, String str0, String str1,
            JoinPoint thisJoinPoint) {
        // Uses two nested handlers. An exception from compareTo is first reported against the call
        // join point, then again against this execution's join point, and finally rethrown
        // unchanged to the caller of compare.
        try {
            // The call join point records the comparator as this, str0 as the target receiving
            // compareTo, and str1 as its argument.
            JoinPoint compareToJp = Factory.makeJP(compareToCall$5$9, comparator, str0, str1);
            try {
                return Conversions.intValue(AnonClass$2.compareToAdvised(comparator, str0, str1, compareToJp, Tracer.aspectOf(), null, compareToJp));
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
     * Wraps the execution of compare: it reports entry with false, runs comparePlain, and reports
     * exit in finally with the boxed result, or null if comparePlain threw.
     */
    private static final Object compareAdvised(AnonClass$2 comparator, String str0,
            String str1, JoinPoint thisJoinPoint, Tracer tracer,
            AroundClosure aroundClosure, JoinPoint staticPart) {
        Tracer.ajc$inlineAccessFieldGet$edu_washington_cse_longan_trace_Tracer$edu_washington_cse_longan_trace_Tracer$_collector(tracer)
                .methodEnter(staticPart, false);
        Object target = null;
        try {
            target = Conversions.intObject(AnonClass$2.comparePlain(comparator, str0, str1, thisJoinPoint));
            return target;
        } finally {
            Tracer.ajc$inlineAccessFieldGet$edu_washington_cse_longan_trace_Tracer$edu_washington_cse_longan_trace_Tracer$_collector(tracer)
                    .methodExit(staticPart, target, false);
        }
    }
    
    /**
     * Descriptors for the compareTo call, the compare execution, and class and instance
     * initialization; each is null until ajc$preClinit runs from the static block.
     */
    private static JoinPoint.StaticPart compareToCall$5$9;
    private static JoinPoint.StaticPart compareExecution$4_5;
    private static JoinPoint.StaticPart staticinitializationJp$4_5;
    private static JoinPoint.StaticPart initializationJp$4_5;
    static {
        // Runs before the join point below is built, because that join point reads
        // staticinitializationJp$4_5.
        ajc$preClinit();
        // Trace the static initialization of this class
        JoinPoint jp = Factory.makeJP(staticinitializationJp$4_5, null, null);
        try {
            Tracer.aspectOf().beforeClassInitialization(jp);
        } catch(Throwable handlerException) {
            // An ExceptionInInitializerError bypasses the after hook. Any other throwable triggers
            // afterClassInitialization and is then rethrown, while normal completion reaches the
            // after hook at the end of the block.
            if (handlerException instanceof ExceptionInInitializerError) {
                throw (ExceptionInInitializerError) handlerException;
            }
            Tracer.aspectOf().afterClassInitialization(jp);
            throw handlerException;
        }
        Tracer.aspectOf().afterClassInitialization(jp);
    }
    
    private static void ajc$preClinit() {
        // The execution signature lists String:String parameters, matching the typed compare of
        // this class, where AnonClass$1 records Object:Object.
        Factory factory = new Factory("<Unknown>", AnonClass$2.class);
        compareToCall$5$9 = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "compareTo", "java.lang.String",
                        "java.lang.String", "arg0", "", "int"), 0);
        compareExecution$4_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "compare", "ca.galdanex.cs.se.bench.simple.AnonClass$2",
                        "java.lang.String:java.lang.String", "arg0:arg1",
                        "", "int"), 0);
        staticinitializationJp$4_5 = factory.makeSJP("staticinitialization",
                factory.makeInitializerSig("8", "ca.galdanex.cs.se.bench.simple.AnonClass$2"), 0);
        initializationJp$4_5 = factory.makeSJP("initialization",
                factory.makeConstructorSig("0", "ca.galdanex.cs.se.bench.simple.AnonClass$2",
                        "ca.galdanex.cs.se.bench.simple.AnonClass", "arg0", ""), 0);
    }
}
