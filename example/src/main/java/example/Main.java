/*
 * Runs one AIR native extension outside AIR, with Robolectric standing in for Android. main stores
 * the extension class and the call list in system properties, then runs Host through JUnit. JUnit
 * builds Host itself and cannot pass it arguments, which is why the system properties are used.
 * Host loads the extension by reflection and creates a context. It attaches an activity and a
 * status-event printer, then runs each call in order, printing its return value and any activities
 * it started. It disposes the context and then the extension.
 */
package example;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the Adobe AIR host's part for one extension, inside Robolectric as the Android host:
 * {@code Main <extension class> <name:arg1,arg2>...}. Arguments true and false are Booleans, whole
 * numbers ints, the rest Strings.
 */
public class Main {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("robolectric.logging", "stdout");
        System.setProperty("example.extension", args[0]);
        // The calls are joined with spaces here and split on whitespace in Host, so an argument
        // that contains a space breaks into two calls.
        System.setProperty("example.calls", String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
        Result result = JUnitCore.runClasses(Host.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // The exit status is 0 only when Host passed; each failure's stack trace is printed first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        @Test
        public void run() throws Exception {
            // The extension gets an activity that has been set up through its creation steps, and
            // every call below shares that activity.
            Activity activity = Robolectric.setupActivity(Activity.class);
            ShadowActivity shadowActivity = shadowOf(activity);
            FREExtension extension = (FREExtension) Class.forName(System.getProperty("example.extension"))
                    .getDeclaredConstructor().newInstance();
            extension.initialize();
            FREContext context = extension.createContext("");
            // attach must come before any call, because functions reach the activity and dispatch
            // status events through the attached context.
            context.attach(activity, (code, level) -> System.out.println("status event: " + code + " " + level));
            Map<String, FREFunction> functions = context.getFunctions();
            for (String call : System.getProperty("example.calls").trim().split("\\s+")) {
                // The limit of 2 keeps any later colons in the argument text. For example,
                // "increaseEvent:e1,3" gives the name increaseEvent and the values e1 and 3.
                String[] nameAndArgs = call.split(":", 2);
                String[] values = nameAndArgs.length > 1 ? nameAndArgs[1].split(",") : new String[0];
                FREObject[] callArgs = new FREObject[values.length];
                for (int i = 0; i < values.length; i++)
                    callArgs[i] = FREObject.newObject(parse(values[i]));
                System.out.println("call " + call);
                // A function that returns null prints "returned null".
                System.out.println("returned " + functions.get(nameAndArgs[0]).call(context, callArgs));
                // The queue of activities started for a result is drained after each call, so each
                // one is printed under the call that started it.
                for (ShadowActivity.IntentForResult started; (started = shadowActivity.getNextStartedActivityForResult()) != null; )
                    System.out.println("activity started: " + started.intent + " for result " + started.requestCode);
            }
            context.dispose();
            extension.dispose();
        }

        private static Object parse(String value) {
            if (value.equals("true") || value.equals("false"))
                return Boolean.valueOf(value);
            // "-12" becomes Integer -12 and "007" becomes 7. A digit string beyond the int range
            // makes Integer.valueOf throw NumberFormatException, which fails the run.
            return value.matches("-?\\d+") ? (Object) Integer.valueOf(value) : value;
        }
    }
}
