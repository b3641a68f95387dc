/*
 * Exercises sorting with comparator classes that hold a reference to an AnonClass instance, with
 * each constructor call, method call and method execution reported to the Tracer aspect.
 * simpleAnonymous and genericAnonymous each build an execution join point and pass it to a static
 * advised wrapper, which brackets a body method with collector enter and exit reports. Each body
 * creates a Vector, adds "one" and "two" through per-call advised wrappers, creates a comparator
 * (AnonClass$1 or AnonClass$2) between constructor hooks, and sorts through a sort wrapper. The
 * fourteen static StaticPart fields are filled by ajc$preClinit at class load and read by every
 * join point built here.
 */
package ca.galdanex.cs.se.bench.simple;

import edu.washington.cse.longan.trace.Tracer;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Holds no instance fields. Its public methods only create local vectors and comparators, so apart
 * from the trace they produce, repeated calls do not affect each other.
 */
public class AnonClass {
    /**
     * Reports instance initialization through the before and after hooks, with this as both this
     * and target and no arguments. The after hook is in finally, so it runs even if the before
     * hook throws.
     */
    public AnonClass() {
        JoinPoint jp = Factory.makeJP(initializationJp$4_5, this, this);
        try {
            Tracer.aspectOf().ajc$before$edu_washington_cse_longan_trace_Tracer$14$356a5f00(jp);
        } finally {
            Tracer.aspectOf().ajc$after$edu_washington_cse_longan_trace_Tracer$15$356a5f00(jp);
        }
    }
    
    /**
     * Entry point for the Object-typed path. The join point serves as both thisJoinPoint and
     * staticPart, and the closure argument is null.
     */
    public void simpleAnonymous() {
        JoinPoint staticPart = Factory.makeJP(simpleAnonymousExecution$7_5, this, this);
        Tracer tracer = Tracer.aspectOf();
        AnonClass.simpleAnonymousAdvised(this, staticPart, tracer, null, staticPart);
    }
    
    /**
     * Entry point for the String-typed path, built the same way but with its own execution
     * descriptor.
     */
    public void genericAnonymous() {
        JoinPoint staticPart = Factory.makeJP(genericAnonymousExecution$13_5, this, this);
        Tracer tracer = Tracer.aspectOf();
        AnonClass.genericAnonymousAdvised(this, staticPart, tracer, null, staticPart);
    }
    
    /**
     * The real Vector.add call. Vector.add always returns true, so the boolean carries no
     * information and the caller discards it after unboxing.
     */
    private static final boolean addOne(AnonClass anonClass, Vector<Object> vector,
            Object arg, JoinPoint thisJoinPoint) {
        return vector.add(arg);
    }
    /**
     * Reports the add call with the true flag used by every call-site wrapper here, runs addOne,
     * and reports exit in finally with the boxed boolean, or null if the add threw.
     */
    private static final Object addOneAdvised(AnonClass anonClass,
            Vector<Object> vector, Object arg, JoinPoint thisJoinPoint, Tracer tracer,
            AroundClosure aroundClosure, JoinPoint staticPart) {
        Tracer.ajc$inlineAccessFieldGet$edu_washington_cse_longan_trace_Tracer$edu_washington_cse_longan_trace_Tracer$_collector(tracer)
                .methodEnter(staticPart, true);
        Object target = null;
        try {
            target = Conversions.booleanObject(AnonClass.addOne(anonClass, vector, arg, thisJoinPoint));
            return target;
        } finally {
            Tracer.ajc$inlineAccessFieldGet$edu_washington_cse_longan_trace_Tracer$edu_washington_cse_longan_trace_Tracer$_collector(tracer)
                    .methodExit(staticPart, target, true);
        }
    }
    
    /**
     * Same body as addOne; its call is described by addTwoCall$12$9 instead of addOneCall$11$9.
     */
    private static final boolean addTwo(AnonClass anonClass, Vector<Object> vector,
            Object arg, JoinPoint thisJoinPoint) {
        return vector.add(arg);
    }
    private static final Object addTwoAdvised(AnonClass anonClass,
            Vector<Object> vector, Object arg, JoinPoint thisJoinPoint, Tracer tracer,
            AroundClosure aroundClosure, JoinPoint staticPart) {
        Tracer.ajc$inlineAccessFieldGet$edu_washington_cse_longan_trace_Tracer$edu_washington_cse_longan_trace_Tracer$_collector(tracer)
                .methodEnter(staticPart, true);
        Object target = null;
        try {
            target = Conversions.booleanObject(AnonClass.addTwo(anonClass, vector, arg, thisJoinPoint));
            return target;
        } finally {
            Tracer.ajc$inlineAccessFieldGet$edu_washington_cse_longan_trace_Tracer$edu_washington_cse_longan_trace_Tracer$_collector(tracer)
                    .methodExit(staticPart, target, true);
        }
    }
    
    /**
     * Sorts the list in place with the given comparator. A comparator that throws, such as
     * AnonClass$1 on a non-String element, aborts the sort with that exception.
     */
    private static final void sortSimple(AnonClass anonClass,
            List<Object> vector, Comparator<Object> arg, JoinPoint thisJoinPoint) {
        Collections.sort(vector, arg);
    }
    /**
     * The sort returns nothing, so target is set to null and exit is reported with a null result
     * whether or not the sort succeeded.
     */
    private static final Object sortSimpleAdvised(AnonClass anonClass,
            List<Object> vector, Comparator<Object> arg, JoinPoint thisJoinPoint, Tracer tracer,
            AroundClosure aroundClosure, JoinPoint staticPart) {
        Tracer.ajc$inlineAccessFieldGet$edu_washington_cse_longan_trace_Tracer$edu_washington_cse_longan_trace_Tracer$_collector(tracer)
                .methodEnter(staticPart, true);
        Object target = null;
        try {
            AnonClass.sortSimple(anonClass, vector, arg, thisJoinPoint);
            target = null;
            return target;
        } finally {
            Tracer.ajc$inlineAccessFieldGet$edu_washington_cse_longan_trace_Tracer$edu_washington_cse_longan_trace_Tracer$_collector(tracer)
                    .methodExit(staticPart, target, true);
        }
    }
    
    /**
     * In this body, constructor calls sit between a before hook and an after hook in finally.
     * Method calls go through their advised wrappers, inside an inner catch that reports and
     * rethrows. Any exception also reaches the outer catch, which reports it against the execution
     * join point before rethrowing, so a failing step is reported twice.
     */
    private static final void simpleAnonymousBody(AnonClass anonClass, JoinPoint thisJoinPoint) {
        try {
            // A constructor-call join point has no target yet, hence null; the enclosing AnonClass
            // is recorded as this.
            JoinPoint vectorJp = Factory.makeJP(vectorCctor$10$5, anonClass, null);
            Vector<Object> vector;
            try {
                Tracer.aspectOf().ajc$before$edu_washington_cse_longan_trace_Tracer$12$44109980(vectorJp);
                vector = new Vector<Object>();
            } finally {
                Tracer.aspectOf().ajc$after$edu_washington_cse_longan_trace_Tracer$13$44109980(vectorJp);
            }
            String oneStr = "one";
            // The call join point has the AnonClass as this, the vector as target and the string
            // as the single argument.
            JoinPoint addOneJp = Factory.makeJP(addOneCall$11$9, anonClass, vector, oneStr);
            try {
                // The boxed result is unboxed and dropped, so the return value of add has no
                // effect on what follows.
                Conversions.booleanValue(AnonClass.addOneAdvised(anonClass, vector, oneStr, addOneJp, Tracer.aspectOf(), null, addOneJp));
            } catch(Throwable uncaught) {
                Tracer.aspectOf().ajc$afterThrowing$edu_washington_cse_longan_trace_Tracer$5$113e73b8(uncaught, addOneJp);
                throw uncaught;
            }
            String twoStr = "two";
            JoinPoint addTwoJp = Factory.makeJP(addTwoCall$12$9, anonClass, vector, twoStr);
            try {
                Conversions.booleanValue(AnonClass.addTwoAdvised(anonClass, vector, twoStr, addTwoJp, Tracer.aspectOf(), null, addTwoJp));
            } catch(Throwable uncaught) {
                Tracer.aspectOf().ajc$afterThrowing$edu_washington_cse_longan_trace_Tracer$5$113e73b8(uncaught, addTwoJp);
                throw uncaught;
            }
            // vector2 gets its own constructor descriptor, vectorCctor$14$5, separate from
            // vectorCctor$10$5 used for the first Vector.
            JoinPoint vector2Jp = Factory.makeJP(vectorCctor$14$5, anonClass, null);
            Vector<Object> vector2;
            try {
                Tracer.aspectOf().ajc$before$edu_washington_cse_longan_trace_Tracer$12$44109980(vector2Jp);
                vector2 = new Vector<Object>();
            } finally {
                Tracer.aspectOf().ajc$after$edu_washington_cse_longan_trace_Tracer$13$44109980(vector2Jp);
            }
            // The comparator's constructor takes the enclosing AnonClass, so that instance is the
            // join point's argument. The constructor's own initialization hooks, and on first use
            // the class-initialization hooks of AnonClass$1, run nested inside these before and
            // after hooks.
            JoinPoint comparatorJp = Factory.makeJP(comparatorCctor$17$8, anonClass, null, anonClass);
            Comparator<Object> comparator;
            try {
                Tracer.aspectOf().ajc$before$edu_washington_cse_longan_trace_Tracer$10$97fcc67b(comparatorJp);
                comparator = new AnonClass$1(anonClass);
            } finally {
                Tracer.aspectOf().ajc$after$edu_washington_cse_longan_trace_Tracer$11$97fcc67b(comparatorJp);
            }
            // The list sorted is vector2, which has had no elements added. The vector holding
            // "one" and "two" is not the one passed to the sort.
            // Collections.sort is static, so the call join point has a null target. Its arguments
            // are the list and the comparator.
            JoinPoint sortJp = Factory.makeJP(comparatorSort$18$9, anonClass, null, vector2, comparator);
            try {
                // Sorting an empty list needs no comparisons, so the trace holds the sort call
                // without any compare executions beneath it.
                AnonClass.sortSimpleAdvised(anonClass, vector2, comparator, sortJp, Tracer.aspectOf(), null, sortJp);
            } catch(Throwable uncaught) {
                Tracer.aspectOf().ajc$afterThrowing$edu_washington_cse_longan_trace_Tracer$5$113e73b8(uncaught, sortJp);
                throw uncaught;
            }
        } catch(Throwable thrown) {
            Tracer.aspectOf().ajc$afterThrowing$edu_washington_cse_longan_trace_Tracer$6$2e53f0d2(thrown, thisJoinPoint);
            throw thrown;
        }
    }
    /**
     * Execution wrapper: it reports entry with false, runs the body, then reports exit in finally
     * with a null result because simpleAnonymous is void.
     */
    private static final Object simpleAnonymousAdvised(AnonClass anonClass,
            JoinPoint thisJoinPoint, Tracer tracer, AroundClosure aroundClosure,
            JoinPoint staticPart) {
        Tracer.ajc$inlineAccessFieldGet$edu_washington_cse_longan_trace_Tracer$edu_washington_cse_longan_trace_Tracer$_collector(tracer)
                .methodEnter(staticPart, false);
        Object target = null;
        try {
            AnonClass.simpleAnonymousBody(anonClass, thisJoinPoint);
            target = null;
            return target;
        } finally {
            Tracer.ajc$inlineAccessFieldGet$edu_washington_cse_longan_trace_Tracer$edu_washington_cse_longan_trace_Tracer$_collector(tracer)
                    .methodExit(staticPart, target, false);
        }
    }
    
    /**
     * Same as addOne but typed Vector<String> and String; it still returns the always-true result
     * of Vector.add.
     */
    private static final boolean addThree(AnonClass anonClass, Vector<String> vector,
            String arg, JoinPoint thisJoinPoint) {
        return vector.add(arg);
    }
    /**
     * Brackets addThree with enter and exit reports flagged true, in the same shape as
     * addOneAdvised.
     */
    private static final Object addThreeAdvised(AnonClass anonClass,
            Vector<String> vector, String arg, JoinPoint thisJoinPoint, Tracer tracer,
            AroundClosure aroundClosure, JoinPoint staticPart) {
        Tracer.ajc$inlineAccessFieldGet$edu_washington_cse_longan_trace_Tracer$edu_washington_cse_longan_trace_Tracer$_collector(tracer)
                .methodEnter(staticPart, true);
        Object target = null;
        try {
            target = Conversions.booleanObject(AnonClass.addThree(anonClass, vector, arg, thisJoinPoint));
            return target;
        } finally {
            Tracer.ajc$inlineAccessFieldGet$edu_washington_cse_longan_trace_Tracer$edu_washington_cse_longan_trace_Tracer$_collector(tracer)
                    .methodExit(staticPart, target, true);
        }
    }
    
    /**
     * Adds the second string; its wrapper's join point is built from addFourCall$12$9.
     */
    private static final boolean addFour(AnonClass anonClass, Vector<String> vector,
            String arg, JoinPoint thisJoinPoint) {
        return vector.add(arg);
    }
    private static final Object addFourAdvised(AnonClass anonClass,
            Vector<String> vector, String arg, JoinPoint thisJoinPoint, Tracer tracer,
            AroundClosure aroundClosure, JoinPoint staticPart) {
        Tracer.ajc$inlineAccessFieldGet$edu_washington_cse_longan_trace_Tracer$edu_washington_cse_longan_trace_Tracer$_collector(tracer)
                .methodEnter(staticPart, true);
        Object target = null;
        try {
            target = Conversions.booleanObject(AnonClass.addFour(anonClass, vector, arg, thisJoinPoint));
            return target;
        } finally {
            Tracer.ajc$inlineAccessFieldGet$edu_washington_cse_longan_trace_Tracer$edu_washington_cse_longan_trace_Tracer$_collector(tracer)
                    .methodExit(staticPart, target, true);
        }
    }
    
    /**
     * Counterpart of sortSimple with String element and comparator types, so no cast happens
     * anywhere in the comparison chain that follows.
     */
    private static final void sortGeneric(AnonClass anonClass,
            List<String> vector, Comparator<String> arg, JoinPoint thisJoinPoint) {
        Collections.sort(vector, arg);
    }
    /**
     * Exit is reported with null in every case, since the sort has no result.
     */
    private static final Object sortGenericAdvised(AnonClass anonClass,
            List<String> vector, Comparator<String> arg, JoinPoint thisJoinPoint, Tracer tracer,
            AroundClosure aroundClosure, JoinPoint staticPart) {
        Tracer.ajc$inlineAccessFieldGet$edu_washington_cse_longan_trace_Tracer$edu_washington_cse_longan_trace_Tracer$_collector(tracer)
                .methodEnter(staticPart, true);
        Object target = null;
        try {
            AnonClass.sortGeneric(anonClass, vector, arg, thisJoinPoint);
            target = null;
            return target;
        } finally {
            Tracer.ajc$inlineAccessFieldGet$edu_washington_cse_longan_trace_Tracer$edu_washington_cse_longan_trace_Tracer$_collector(tracer)
                    .methodExit(staticPart, target, true);
        }
    }
    
    /**
     * Follows the same sequence as simpleAnonymousBody, but with String types, one Vector instead
     * of two, and its own set of descriptors. The adds here are traced through addThreeCall$11$9
     * and addFourCall$12$9 even though they add "one" and "two".
     */
    private static final void genericAnonymousBody(AnonClass anonClass, JoinPoint thisJoinPoint) {
        try {
            JoinPoint vectorJp = Factory.makeJP(genericVectorCctor$10$5, anonClass, null);
            Vector<String> vector;
            try {
                Tracer.aspectOf().ajc$before$edu_washington_cse_longan_trace_Tracer$12$44109980(vectorJp);
                vector = new Vector<String>();
            } finally {
                Tracer.aspectOf().ajc$after$edu_washington_cse_longan_trace_Tracer$13$44109980(vectorJp);
            }
            String oneStr = "one";
            JoinPoint addThreeJp = Factory.makeJP(addThreeCall$11$9, anonClass, vector, oneStr);
            try {
                Conversions.booleanValue(AnonClass.addThreeAdvised(anonClass, vector, oneStr, addThreeJp, Tracer.aspectOf(), null, addThreeJp));
            } catch(Throwable uncaught) {
                Tracer.aspectOf().ajc$afterThrowing$edu_washington_cse_longan_trace_Tracer$5$113e73b8(uncaught, addThreeJp);
                throw uncaught;
            }
            String twoStr = "two";
            JoinPoint addFourJp = Factory.makeJP(addFourCall$12$9, anonClass, vector, twoStr);
            try {
                Conversions.booleanValue(AnonClass.addFourAdvised(anonClass, vector, twoStr, addFourJp, Tracer.aspectOf(), null, addFourJp));
            } catch(Throwable uncaught) {
                Tracer.aspectOf().ajc$afterThrowing$edu_washington_cse_longan_trace_Tracer$5$113e73b8(uncaught, addFourJp);
                throw uncaught;
            }
            // Building AnonClass$2 between these hooks nests its instance-initialization hooks
            // inside this constructor-call trace. On first use, its class-initialization hooks are
            // nested there as well.
            JoinPoint comparatorJp = Factory.makeJP(genericComparatorCctor$15$8, anonClass, null, anonClass);
            Comparator<String> comparator;
            try {
                Tracer.aspectOf().ajc$before$edu_washington_cse_longan_trace_Tracer$10$97fcc67b(comparatorJp);
                comparator = new AnonClass$2(anonClass);
            } finally {
                Tracer.aspectOf().ajc$after$edu_washington_cse_longan_trace_Tracer$11$97fcc67b(comparatorJp);
            }
            // The sort reorders the same Vector that received both adds. "one" < "two", so the
            // order stays "one", "two".
            JoinPoint sortJp = Factory.makeJP(genericSortCall$16$9, anonClass, null, vector, comparator);
            // Here the sort sees two elements, so the comparator must run at least once. Each
            // compare execution and its inner compareTo call are traced nested inside this sort
            // call.
            try {
                AnonClass.sortGenericAdvised(anonClass, vector, comparator, sortJp, Tracer.aspectOf(), null, sortJp);
            } catch(Throwable uncaught) {
                Tracer.aspectOf().ajc$afterThrowing$edu_washington_cse_longan_trace_Tracer$5$113e73b8(uncaught, sortJp);
                throw uncaught;
            }
        } catch(Throwable thrown) {
            // Any exception from the body is reported a final time against the execution join
            // point and rethrown to genericAnonymous.
            Tracer.aspectOf().ajc$afterThrowing$edu_washington_cse_longan_trace_Tracer$6$2e53f0d2(thrown, thisJoinPoint);
            throw thrown;
        }
    }
    /**
     * Mirrors simpleAnonymousAdvised: it reports entry with false, runs the body, then reports
     * exit in finally with null.
     */
    private static final Object genericAnonymousAdvised(AnonClass anonClass,
            JoinPoint thisJoinPoint, Tracer tracer, AroundClosure aroundClosure,
            JoinPoint staticPart) {
        Tracer.ajc$inlineAccessFieldGet$edu_washington_cse_longan_trace_Tracer$edu_washington_cse_longan_trace_Tracer$_collector(tracer)
                .methodEnter(staticPart, false);
        Object target = null;
        try {
            AnonClass.genericAnonymousBody(anonClass, thisJoinPoint);
            target = null;
            return target;
        } finally {
            Tracer.ajc$inlineAccessFieldGet$edu_washington_cse_longan_trace_Tracer$edu_washington_cse_longan_trace_Tracer$_collector(tracer)
                    .methodExit(staticPart, target, false);
        }
    }
    
    /**
     * Descriptors for every traced point in this class. Each body reads its own subset, and none
     * is usable until the static block below has run ajc$preClinit.
     */
    private static JoinPoint.StaticPart initializationJp$4_5;
    private static JoinPoint.StaticPart simpleAnonymousExecution$7_5;
    private static JoinPoint.StaticPart vectorCctor$10$5;
    private static JoinPoint.StaticPart addOneCall$11$9;
    private static JoinPoint.StaticPart addTwoCall$12$9;
    private static JoinPoint.StaticPart vectorCctor$14$5;
    private static JoinPoint.StaticPart comparatorCctor$17$8;
    private static JoinPoint.StaticPart comparatorSort$18$9;
    private static JoinPoint.StaticPart genericAnonymousExecution$13_5;
    private static JoinPoint.StaticPart genericVectorCctor$10$5;
    private static JoinPoint.StaticPart addThreeCall$11$9;
    private static JoinPoint.StaticPart addFourCall$12$9;
    private static JoinPoint.StaticPart genericComparatorCctor$15$8;
    private static JoinPoint.StaticPart genericSortCall$16$9;
    static {
        // Unlike the two comparator classes, this class fills its descriptors without reporting
        // its own class initialization to the Tracer.
        ajc$preClinit();
    }
    
    private static void ajc$preClinit() {
        // Every descriptor comes from this one factory, which records AnonClass as the lexical
        // class and "<Unknown>" as the source file name.
        Factory factory = new Factory("<Unknown>", AnonClass.class);
        initializationJp$4_5 = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "ca.galdanex.cs.se.bench.simple.AnonClass",
                        "", "", ""), 0);
        simpleAnonymousExecution$7_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "simpleAnonymous",
                        "ca.galdanex.cs.se.bench.simple.AnonClass", "",
                        "", "", "void"), 0);
        // The two Vector constructor calls in simpleAnonymous get distinct descriptors with
        // identical signatures.
        vectorCctor$10$5 = factory.makeSJP("constructor-call",
                factory.makeConstructorSig("1", "java.util.Vector", "", "", ""), 0);
        addOneCall$11$9 = factory.makeSJP("method-call",
                factory.makeMethodSig("21", "add", "java.util.Vector",
                        "java.lang.Object", "arg0", "", "boolean"), 0);
        addTwoCall$12$9 = factory.makeSJP("method-call",
                factory.makeMethodSig("21", "add", "java.util.Vector",
                        "java.lang.Object", "arg0", "", "boolean"), 0);
        vectorCctor$14$5 = factory.makeSJP("constructor-call",
                factory.makeConstructorSig("1", "java.util.Vector", "", "", ""), 0);
        // The comparator's constructor signature lists AnonClass as its one parameter, matching
        // the outer instance passed in the constructor-call join point.
        comparatorCctor$17$8 = factory.makeSJP("constructor-call",
                factory.makeConstructorSig("0", "ca.galdanex.cs.se.bench.simple.AnonClass$1",
                        "ca.galdanex.cs.se.bench.simple.AnonClass", "arg0", ""), 0);
        // Describes the static Collections.sort(List, Comparator) call; genericSortCall$16$9 below
        // carries the same signature for the generic path.
        comparatorSort$18$9 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "sort", "java.util.Collections",
                        "java.util.List:java.util.Comparator", "arg0:arg1", "", "void"), 0);
        genericAnonymousExecution$13_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "genericAnonymous",
                        "ca.galdanex.cs.se.bench.simple.AnonClass", "", "",
                        "", "void"), 0);
        genericVectorCctor$10$5 = factory.makeSJP("constructor-call",
                factory.makeConstructorSig("1", "java.util.Vector", "", "", ""), 0);
        addThreeCall$11$9 = factory.makeSJP("method-call",
                factory.makeMethodSig("21", "add", "java.util.Vector",
                        "java.lang.Object", "arg0", "", "boolean"), 0);
        addFourCall$12$9 = factory.makeSJP("method-call",
                factory.makeMethodSig("21", "add", "java.util.Vector",
                        "java.lang.Object", "arg0", "", "boolean"), 0);
        genericComparatorCctor$15$8 = factory.makeSJP("constructor-call",
                factory.makeConstructorSig("0", "ca.galdanex.cs.se.bench.simple.AnonClass$2",
                        "ca.galdanex.cs.se.bench.simple.AnonClass", "arg0", ""), 0);
        genericSortCall$16$9 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "sort", "java.util.Collections",
                        "java.util.List:java.util.Comparator", "arg0:arg1", "", "void"), 0);
    }
}
