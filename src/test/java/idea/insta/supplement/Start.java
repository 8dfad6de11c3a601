/*
 * Starts main under Robolectric through Host and prints the running services, the class of the
 * current activity and its screen text; it asserts nothing and serves as a manual runner.
 */
package idea.insta.supplement;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start runner: launches main in Robolectric, the host, and prints what the screen shows.
 * Run it with: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() {
		Host host = new Host().startMain();
		System.out.println("Services running: " + host.services.keySet());
		Activity shown = host.current();
		System.out.println("On screen: " + shown.getClass().getSimpleName());
		System.out.println(Host.screen(shown));
	}
}
