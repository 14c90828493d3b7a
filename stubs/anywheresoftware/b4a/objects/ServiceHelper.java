// Stand-in for the B4A runtime class anywheresoftware.b4a.objects.ServiceHelper: written here from its callers, not the maker's code.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

import anywheresoftware.b4a.BA;

/** Service support: the process's error handler and the starter service's start-up order. */
public class ServiceHelper {
	/** The BA of the service last given to the constructor (its class's static field processBA). */
	private static BA starterBA;

	public ServiceHelper(Service service) {
		try {
			starterBA = (BA) service.getClass().getField("processBA").get(null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Installs the default uncaught-exception handler: it raises application_error(B4AException,
	 * stack trace text) on the starter's BA and hands on to the previous handler when the sub returns True.
	 */
	public static void init() {
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
			B4AException exception = new B4AException();
			exception.setObject(error);
			StringWriter trace = new StringWriter();
			error.printStackTrace(new PrintWriter(trace));
			Object handOn = starterBA.raiseEvent(null, "application_error", exception, trace.toString());
			if (Boolean.TRUE.equals(handOn) && previous != null)
				previous.uncaughtException(thread, error);
		});
	}

	/** Holds work back until the starter service has been created. */
	public static class StarterHelper {
		private static boolean starterCreated;
		private static final ArrayList<Runnable> waiting = new ArrayList<>();

		public static void startServiceFromReceiver(Context context, Intent intent, boolean unused, Class<?> unusedClass) {
			context.startService(intent);
		}

		/** Runs r now when the starter was created, else once it is. */
		public static void addWaitForLayout(Runnable r) {
			if (starterCreated)
				r.run();
			else
				waiting.add(r);
		}

		/** Marks the starter created and runs the waiting work. */
		public static void runWaitForLayouts() {
			starterCreated = true;
			ArrayList<Runnable> now = new ArrayList<>(waiting);
			waiting.clear();
			for (Runnable r : now)
				r.run();
		}

		/** Nothing to do: the work was taken off the queue when it ran. */
		public static void removeWaitForLayout() {
		}

		/** Runs r and returns true once the starter was created; else false without running it. */
		public static boolean onStartCommand(BA ba, Runnable r) {
			if (!starterCreated)
				return false;
			r.run();
			return true;
		}

		/** The start intent, or the one the receiver put under "b4a_internal_intent". */
		@SuppressWarnings("deprecation")
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
			IntentWrapper w = new IntentWrapper();
			w.setObject(intent.hasExtra("b4a_internal_intent") ? (Intent) intent.getParcelableExtra("b4a_internal_intent") : intent);
			return w;
		}
	}
}
