package mg.soinalastudio.alimanaka;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * Does the host's part of starting the app under Robolectric, and no more: a fresh process, main
 * launched, and the starter service that main starts created from its recorded intent.
 */
final class AppHost {
    private AppHost() {
    }

    static main startMain() throws Exception {
        freshProcess();
        main activity = Robolectric.buildActivity(main.class).setup().get();
        createStarter();
        return activity;
    }

    /** The modules' process state as a new process has it. */
    static void freshProcess() throws Exception {
        main.processBA = null;
        starter.processBA = null;
        Field created = ServiceHelper.StarterHelper.class.getDeclaredField("starterCreated");
        created.setAccessible(true);
        created.set(null, false);
    }

    /** Creates and starts the service of the last recorded start, as Android would. */
    static starter createStarter() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        starter service = Robolectric.buildService(starter.class, intent).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }
}
