/*
 * Intercepts the static initializers of classes under org.joda.time, excluding code within Tracer
 * itself, and reports a before and an after event for each to the collector from
 * AJCollector.getInstance(). The other advice bodies forward method entry, exit and throw events
 * to that collector, with a boolean that is true for call join points and false for execution join
 * points. One Tracer instance is created in the static block. If creating it fails, the cause is
 * kept and aspectOf throws it inside a NoAspectBoundException.
 */
package edu.washington.cse.longan.trace;

import org.aspectj.internal.lang.annotation.ajcPrivileged;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
@ajcPrivileged
public class Tracer {
	/**
	 * Fetched when the single aspect instance is constructed, so every advice body reports to this
	 * one collector object.
	 */
	AJCollector _collector = AJCollector.getInstance();
    
    // Pointcut for monitoring class initializers
    @Pointcut("(staticinitialization(org.joda.time..*.*.<clinit>()) && !within(edu.washington.cse.longan.trace.Tracer))")
    void classInitialization() {}
    
    // Before class initializer
    @Before(value = "classInitialization()")
    public void beforeClassInitialization(JoinPoint thisJoinPoint) {
        _collector.beforeClassInit(thisJoinPoint);
    }

    // After class initializer
    @After(value = "classInitialization()")
    public void afterClassInitialization(JoinPoint thisJoinPoint) {
        // After advice runs whether the initializer returns normally or throws, so the collector
        // receives a closing event in both cases.
        _collector.afterClassInit(thisJoinPoint);
    }
    
    /* Aspect machinery */
    
    public static AJCollector ajc$inlineAccessFieldGet$edu_washington_cse_longan_trace_Tracer$edu_washington_cse_longan_trace_Tracer$_collector(Tracer tracer) {
        // Static accessor giving code outside an instance read access to the collector field.
        return tracer._collector;
    }
    // Before and after the initialization of a traced class's instance
    public void ajc$before$edu_washington_cse_longan_trace_Tracer$14$356a5f00(JoinPoint thisJoinPoint) {
        // The false flag marks an execution join point and matches the execution throw handler
        // below; the constructor-call handlers pass true.
        _collector.methodEnter(thisJoinPoint, false);
    }
    public void ajc$after$edu_washington_cse_longan_trace_Tracer$15$356a5f00(JoinPoint thisJoinPoint) {
        // Null is passed as the result because no return value is captured by this advice.
        _collector.methodExit(thisJoinPoint, null, false);
    }
    // Before and after a constructor call of java.util.Vector
    public void ajc$before$edu_washington_cse_longan_trace_Tracer$12$44109980(JoinPoint thisJoinPoint) {
        _collector.methodEnter(thisJoinPoint, true);
    }
    public void ajc$after$edu_washington_cse_longan_trace_Tracer$13$44109980(JoinPoint thisJoinPoint) {
        _collector.methodExit(thisJoinPoint, null, true);
    }
    // Before and after a constructor call of a comparator
    public void ajc$before$edu_washington_cse_longan_trace_Tracer$10$97fcc67b(JoinPoint thisJoinPoint) {
        _collector.methodEnter(thisJoinPoint, true);
    }
    public void ajc$after$edu_washington_cse_longan_trace_Tracer$11$97fcc67b(JoinPoint thisJoinPoint) {
        _collector.methodExit(thisJoinPoint, null, true);
    }
    // After a call join point throws
    public void ajc$afterThrowing$edu_washington_cse_longan_trace_Tracer$5$113e73b8(Throwable thrown, JoinPoint thisJoinPoint) {
        _collector.methodThrew(thisJoinPoint, thrown, true);
    }
    // After an execution join point throws
    public void ajc$afterThrowing$edu_washington_cse_longan_trace_Tracer$6$2e53f0d2(Throwable thrown, JoinPoint thisJoinPoint) {
        _collector.methodThrew(thisJoinPoint, thrown, false);
    }
    
    Tracer() {}
    public static Tracer aspectOf() {
        if (Tracer.ajc$perSingletonInstance == null) {
            // Reached only when the static block failed to create the instance; the stored cause
            // is carried in the exception.
            throw new NoAspectBoundException("edu_washington_cse_longan_trace_Tracer", Tracer.ajc$initFailureCause);
        }
        return Tracer.ajc$perSingletonInstance;
    }
    public static boolean hasAspect() {
        if (Tracer.ajc$perSingletonInstance != null) {
            return true;
        } else {
            return false;
        }
    }
    private static void ajc$postClinit() {
        Tracer.ajc$perSingletonInstance = new Tracer();
    }
    private static Throwable ajc$initFailureCause;
    public static Tracer ajc$perSingletonInstance;
    
    static {
        // Any Throwable from creating the instance is caught and recorded instead of failing class
        // loading, which leaves the singleton null.
        try {
            Tracer.ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        } 
    }
}
