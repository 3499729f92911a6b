/*
 * Samples CPU, memory and storage figures from /proc files and Android system services, and passes
 * CPU and memory results to StateHandler. A CPU measurement has two phases.
 * readCpuTimeBeforeUpdate queues a snapshot of total, idle and app CPU ticks on a single-thread
 * executor. updateDeviceParameter later queues the stop snapshot, the rate calculation and the
 * memory read on that same executor, so the start fields are written before readCpuTimeStop reads
 * them. RAM and ROM totals are cached in static fields after their first read, while the available
 * figures are read fresh on each call.
 */
package com.fenvolin.lib.analysis;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.fenvolin.lib.analysis.state.CPUState;
import com.fenvolin.lib.analysis.state.MemoryState;
import com.fenvolin.lib.analysis.state.StateHandler;
import com.fenvolin.lib.analysis.util.CommonUtil;
import com.fenvolin.lib.common.ContextHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReadDeviceParameter {

	/**
	 * Cached RAM and ROM totals, as byte counts in decimal strings; null means not read yet, and
	 * once set they are reused for the life of the process.
	 */
	private static String mRomTotal = null;
	private static String mRamTotal = null;
	
	/**
	 * The single worker thread runs tasks in submission order, which keeps a CPUState's start
	 * snapshot ahead of the stop task queued for it later.
	 */
	private static ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
	/**
	 * Returns the CPUState at once while its start fields fill in on the executor, so the object
	 * is meant to be handed back to updateDeviceParameter rather than read directly.
	 */
	public static CPUState readCpuTimeBeforeUpdate() {
		final CPUState  cpuState = new CPUState();
		EXECUTOR.submit(new Runnable() {
			
			@Override
			public void run() {
				long[] time = getTotalCpuAndIdleTime();
				cpuState.mTotalCpuTimeStart = time[0];
				cpuState.mIdleCpuTimeStart = time[1];
				cpuState.mAppCpuTimeStart = getAppCpuTime();
				CommonUtil.getDefaultLogger().d("mTotalCpuTimeStart "+cpuState.mTotalCpuTimeStart+" mIdleCpuTimeStart: " + cpuState.mIdleCpuTimeStart + 
						" mAppCpuTimeStart " + cpuState.mAppCpuTimeStart);
			}
		});
		return cpuState;
	}

	/**
	 * Takes the stop snapshot and turns the differences into rates with three decimals. Example: a
	 * total delta of 1000 ticks, an idle delta of 600 and an app delta of 50 give cpuRate "0.400"
	 * and appCpuRate "0.050". App time here is summed over the appProcess list passed in.
	 */
	static void readCpuTimeStop(ArrayList<Integer> appProcess,
			CPUState cpuState) {
		long[] times;
		long mTotalCpuTimeStop, mIdleCpuTimeStop, mAppCpuTimeStop;
		
		times = getTotalCpuAndIdleTime();
		mTotalCpuTimeStop = times[0];
		mIdleCpuTimeStop = times[1];
		mAppCpuTimeStop = getAppCpuTime(appProcess);
		
		float idleTime, totalTime, appTime;
		
		totalTime = mTotalCpuTimeStop - cpuState.mTotalCpuTimeStart;
		idleTime=mIdleCpuTimeStop - cpuState.mIdleCpuTimeStart;
		appTime=mAppCpuTimeStop-cpuState.mAppCpuTimeStart;
		cpuState.cpuRate = String.format("%.3f", (totalTime-idleTime)/totalTime);
		cpuState.appCpuRate = String.format("%.3f", appTime/totalTime);
		cpuState.cpuLoad = readCpuLoad();
		CommonUtil.getDefaultLogger().d("mTotalCpuTimeStart11 "+mTotalCpuTimeStop+" mIdleCpuTimeStart11: " + mIdleCpuTimeStop + 
				" appCpuTimeStop " + mAppCpuTimeStop);
	}
	
	public static void updateDeviceParameter(final CPUState cpuState) {
		
		EXECUTOR.submit(new Runnable() {

			@Override
			public void run() {
				Context context = ContextHolder.appContext;
				// The pid list is resolved once, so the CPU stop reading and the memory reading
				// cover the same processes.
				ArrayList<Integer> appProcess = CommonUtil.getAppProcess(context);

				// Any exception is printed and dropped; if the CPU step throws, neither the CPU
				// state nor the memory state is reported for this round.
				try {
					readCpuTimeStop(appProcess, cpuState);
					StateHandler.handleState(cpuState);
					StateHandler.handleState(readMemoryState(context, appProcess));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Returns null without a context. Otherwise it fills total RAM from the cache, available RAM
	 * from ActivityManager, and per-app figures by summing the dirty-page counts and total PSS of
	 * every pid in appProcess.
	 */
	public static MemoryState readMemoryState(Context context, ArrayList<Integer> appProcess) {
		if (context == null) {
			return null;
		}
		MemoryState memoryState = new MemoryState();
		
		if (mRamTotal == null) {
			mRamTotal = getRamTotalMemory();
		}
		memoryState.memTotal = mRamTotal;
		
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		// Available memory is reported as availMem plus threshold, the same sum getRamAvailMemory
		// returns.
		memoryState.memAvailable = mi.availMem + mi.threshold;

		// getProcessMemoryInfo takes a primitive int array, so the boxed pids are copied into one
		// in list order.
		int[] pidArray = new int[appProcess.size()];
		for (int i = 0; i < pidArray.length; i++) {
			pidArray[i] = appProcess.get(i);
		}
		android.os.Debug.MemoryInfo[] memInfos = am
				.getProcessMemoryInfo(pidArray);
		for (android.os.Debug.MemoryInfo memoryInfo : memInfos) {
			memoryState.appPrivateDalvik += memoryInfo.dalvikPrivateDirty;
			memoryState.appPrivateNative += memoryInfo.nativePrivateDirty;
			memoryState.appPrivateOther += memoryInfo.otherPrivateDirty;
			memoryState.appSharedDalvik += memoryInfo.dalvikSharedDirty;
			memoryState.appSharedNative += memoryInfo.nativeSharedDirty;
			memoryState.appSharedOther += memoryInfo.otherSharedDirty;
			memoryState.appUsedTotal += memoryInfo.getTotalPss();
		}
		
		return memoryState;
	}	
	
	/**
	 * 获取RAM可用空间
	 * 
	 * @return
	 */
	public static String getRamAvailMemory() {
		Context context = ContextHolder.appContext;
		// Without an application context the method answers "0" instead of querying the service.
		if(context == null){
			return "0";
		}
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		return String.valueOf(mi.availMem + mi.threshold);

	}

	/**
	 * 获取RAM总空间
	 * 
	 * @return
	 */
	public static String getRamTotalMemory() {
		// Reads only the first line of /proc/meminfo, the MemTotal line in kB. Example: "MemTotal:
		// 2048000 kB" gives fields[1] = 2048000 and a result of 2097152000 bytes.
		if (mRamTotal == null) {
			long initial_memory = 0;
			try {
				FileReader fileReader = new FileReader("/proc/meminfo");
				BufferedReader reader = new BufferedReader(
						fileReader, 8192);
				String firstLine = reader.readLine();
				String[] fields = firstLine.split("\\s+");
				initial_memory = Integer.valueOf(fields[1])
						.intValue();
				reader.close();
			} catch (IOException e) {

			}
			// If the read fails the value stays 0, and "0" is cached, so later calls do not read
			// the file again.
			mRamTotal = String.valueOf(initial_memory * 1024);
		}
		return mRamTotal;
	}

	/**
	 * 获取SD可用空间
	 * 
	 * @return
	 */
	public static String getSDAvailableMemory() {
		// Available external storage is available blocks times block size; "0" is returned when
		// the storage is not mounted.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			return String.valueOf(availableBlocks * blockSize);
		} else {
			return "0";
		}
	}

	/**
	 * 获取SD总空间
	 * 
	 * @return
	 */
	public static String getSDTotalSize() {
		// Total size uses the full block count, and unmounted storage also yields "0".
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long totalBlocks = stat.getBlockCount();
			return String.valueOf(totalBlocks * blockSize);
		} else {
			return "0";
		}
	}

	/**
	 * 获取ROM可用空间
	 * 
	 * @return
	 */
	public static String getRomAvailableSize() {
		// Measures the data partition with no mount check, and reads it fresh on each call, unlike
		// the cached total in getRomTotalSize.
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return String.valueOf(availableBlocks * blockSize);
	}

	/**
	 * 获取ROM总空间
	 * 
	 * @return
	 */
	public static String getRomTotalSize() {
		// Only the first call queries StatFs; later calls return the cached string.
		if (mRomTotal == null) {
			File path = Environment.getDataDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long totalBlocks = stat.getBlockCount();
			mRomTotal = String.valueOf(totalBlocks * blockSize);
		}
		return mRomTotal;
	}

	/**
	 * 获得CPU使用率
	 * @Title getCpuRate
	 * @return    
	 * float   
	 */
	public static float getCpuRate() {
		// Takes two /proc/stat snapshots 50 ms apart and returns the busy share of the elapsed
		// ticks as a fraction between 0 and 1.
		long[] total_one = getTotalCpuAndIdleTime();
		try {
			Thread.sleep(50);
		} catch (Exception e) {
		}
		long[] total_two = getTotalCpuAndIdleTime();

        float used_cpu_time = (total_two[0] - total_one[0]) - (total_two[1] - total_one[1]);
        float total_cpu_time = total_two[0] - total_one[0];
        return used_cpu_time / total_cpu_time;
	}
	
    /**
     * Returns {total, idle} jiffies from the aggregate first line of /proc/stat. That line starts
     * with "cpu" and two spaces, so splitting on a single space leaves an empty token at index 1.
     * Indexes 2 to 8 then hold user, nice, system, idle, iowait, irq and softirq; index 5 is idle
     * and is also counted in the total. On an IOException both values stay 0.
     */
    static long[] getTotalCpuAndIdleTime() {
    	long[]  time = new long[2];
	    long total_cpu_time = 0;
	    String load = null;
	    String[] cpus = null;
	    try {
	      BufferedReader reader = new BufferedReader(new InputStreamReader(
	          new FileInputStream("/proc/stat")), 100);
	      load = reader.readLine();
	      reader.close();
	      cpus = load.split(" "); 
	
	      total_cpu_time = Long.parseLong(cpus[2]) + Long.parseLong(cpus[3])
	          + Long.parseLong(cpus[4])  + Long.parseLong(cpus[6])
	          + Long.parseLong(cpus[5])  + Long.parseLong(cpus[7])
	          + Long.parseLong(cpus[8]);
	      time[1] = Long.parseLong(cpus[5]);
	    } catch (IOException e) {
	      e.printStackTrace();
	    }
	    time[0] = total_cpu_time;
	    return time;
	  }
    
     /**
      * Looks up the app's pids itself; the start snapshot uses this form.
      */
     static long getAppCpuTime(){
		ArrayList<Integer> appProcess = CommonUtil.getAppProcess(ContextHolder.appContext);
		return getAppCpuTime(appProcess);
	}
    
    /**
     * Sums utime, stime, cutime and cstime, which sit at indexes 13 to 16 of the space-split
     * /proc/<pid>/stat line, over the given pids. An exception on any pid ends the loop, and the
     * sum gathered so far is returned.
     */
    private static long getAppCpuTime(ArrayList<Integer> appProcess) {
    	String load;
    	String[] cpus;
		long app_cpu_time = 0;
	    try {
	    	Iterator<Integer> iterator = appProcess.iterator();

	        while (iterator.hasNext())
	        {
	        	String fname = new StringBuilder().append("/proc/").append(iterator.next()).append("/stat").toString();
	        	load = readProcFile(fname, 1000);
	            cpus=load.split(" ");
	            app_cpu_time += Long.parseLong(cpus[13])+Long.parseLong(cpus[14])+Long.parseLong(cpus[15])+Long.parseLong(cpus[16]);
	        }
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }

	    return app_cpu_time;
	}
    
    /**
	 * 获取CPU名字
	 * @Title getCpuName
	 * @return
	 * String
	 */
	public static String getCpuName() {
		// Reads only the first line of /proc/cpuinfo. If that line is a "processor" entry,
		// findCpuInfoName scans the whole file for a name. Otherwise, or when no name is found,
		// the text after the first colon of the first line is returned. Any exception, including a
		// first line with no colon, yields null.
		try {
			String output = readProcFile("/proc/cpuinfo", 1000);
			
			String[] cpuInfo = output.split(":\\s+", 2);
			if (cpuInfo[0].trim().equals("processor")) {
				String cpuName = findCpuInfoName();
				if (cpuName != null) {
					return cpuName;
				}
			}
			for(int i = 0; i<cpuInfo.length;i++) {
			}
			return cpuInfo[1];
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
    
	/**
	 * Returns the first "model name" value as soon as it is seen, else the first "Hardware" value,
	 * else null. Lines without a colon followed by whitespace are skipped.
	 */
	private static String findCpuInfoName() throws IOException {
		String hardware = null;
		BufferedReader br = new BufferedReader(new FileReader("/proc/cpuinfo"));
		try {
			String line;
			while ((line = br.readLine()) != null) {
				String[] kv = line.split(":\\s+", 2);
				if (kv.length < 2) {
					continue;
				}
				String key = kv[0].trim();
				if (key.equals("model name")) {
					return kv[1];
				}
				if (key.equals("Hardware") && hardware == null) {
					hardware = kv[1];
				}
			}
		} finally {
			br.close();
		}
		return hardware;
	}

    /**
     * 获取cpu负载，负载=运行队列+等待队列的平均长度
     * @Title readCpuLoad
     * @return String   
     */
    public static String readCpuLoad(){
    	// Returns the first field of /proc/loadavg, the one-minute load average, as text; "0" is
    	// kept when the file could not be read and the split fails on null.
    	String output ="0";
    	String readProcFile = readProcFile("/proc/loadavg", 50);
    	try {
    		String[] loadInfo = readProcFile.split("\\s+");
    		output=loadInfo[0];
		} catch (Exception e) {
			e.printStackTrace();
		}

		return output;
    }
    
    /**
     * Returns only the first line of the file, or null when opening or reading fails; errors are
     * printed rather than thrown, so callers get null instead of an exception.
     */
    private static String readProcFile(String fname, int length){
    	FileReader fr = null;
		BufferedReader bf = null;
		String output = null;
		try {

			fr = new FileReader(fname);
			bf = new BufferedReader(fr);
			output = bf.readLine();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != fr)
				try {
					fr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			if (null != bf)
				try {
					bf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

		}
		return output;
    }
}
