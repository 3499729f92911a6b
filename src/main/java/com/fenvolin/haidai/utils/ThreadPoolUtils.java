package com.fenvolin.haidai.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the app's background work (uploads, cached lists) on a small shared pool.
 */
public class ThreadPoolUtils {

	private static final ExecutorService executor = Executors.newFixedThreadPool(3);

	public static void execute(Runnable task) {
		executor.execute(task);
	}
}
