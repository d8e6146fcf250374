/*
 * Looks up, once at class load, Throwable's public addSuppressed method that takes exactly one
 * Throwable parameter, and keeps it in a static field for reflective calls. The field is null when
 * no such method exists.
 */
package app.reflect;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public abstract class ThrowableSuppressionHelper {

   public static final Method addSuppressedMethod;

   static {
      Method[] methods = Throwable.class.getMethods();
      Intrinsics.checkNotNull(methods);
      int length = methods.length;
      int index = 0;

      Method method;
      while(true) {
         // Reaching the end of the array without a match is the only way method ends up null.
         if(index >= length) {
            method = null;
            break;
         }

         method = methods[index];
         if(Intrinsics.areEqual(method.getName(), "addSuppressed")) {
            Class[] parameterTypes = method.getParameterTypes();
            Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
            Class parameterType;
            // A method named addSuppressed with zero or several parameters gets a null type here,
            // which never equals Throwable.class, so the scan moves on.
            if(parameterTypes.length == 1) {
               parameterType = parameterTypes[0];
            } else {
               parameterType = null;
            }

            if(Intrinsics.areEqual(parameterType, Throwable.class)) {
               break;
            }
         }

         ++index;
      }

      addSuppressedMethod = method;
      length = methods.length;

      // The result of the getSuppressed lookup is not kept
      Method candidate;
      for(index = 0; index < length; ++index) {
         candidate = methods[index];
         if(Intrinsics.areEqual(candidate.getName(), "getSuppressed")) {
            break;
         }
      }
   }
}
