package com.briderel;

import static org.junit.Assert.fail;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import lotteryserver.LotteryServer;

/**
 * Base of the tests that run a job against the lottery server stand-in: the server runs for the
 * tests of a class, and waitFor lets the app's background requests finish while the main looper
 * delivers their replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

	private static LotteryServer server;

	@BeforeClass
	public static void startServer() {
		server = LotteryServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/**
	 * The high-frequency lotteries' issues end every ten minutes of the day and stop selling a minute
	 * before (data.json's intervalSeconds and aheadSeconds), when their screens wait for the next
	 * issue: a test doesn't start in the last 90 seconds of an issue, but once the next has begun.
	 */
	@Before
	public void awayFromIssueEnd() throws InterruptedException {
		long now = System.currentTimeMillis();
		long intoIssue = (now + TimeZone.getDefault().getOffset(now)) % 600000L;
		if (intoIssue > 510000L) {
			Thread.sleep(600000L - intoIssue + 1000L);
		}
	}

	/**
	 * A field of a service (RequestService's listeners or running requests): no public way shows who
	 * hears a service or what it still runs.
	 */
	protected static Object serviceState(Object service, String field) {
		try {
			java.lang.reflect.Field f = Class.forName("com.briderel.controller.service.RequestService").getDeclaredField(field);
			f.setAccessible(true);
			return f.get(service);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until condition holds, failing after 15 seconds. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("condition not reached in 15 s");
			}
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}
}
