/*
 * Submits HttpRequestTask objects to an Executor while keeping a static, process-wide map of
 * running tasks keyed by each request's unique code. A request whose code matches an unfinished
 * task is attached to that task instead of running again; finishTask and cancelTask remove
 * entries. It also renumbers priorities so requests tagged with a new context_ name get a higher
 * prior than earlier ones. Changes to the map and to mLastPriorInfo are made under the map's lock.
 */
package com.fenvolin.lib.analysis.net;

import android.content.Context;
import android.text.TextUtils;

import com.fenvolin.lib.analysis.log.Logger;
import com.fenvolin.lib.analysis.log.LoggerFactory;
import com.fenvolin.lib.analysis.net.request.IRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

//为了执行Runnable任务添加的包装类
class ExecutorWrapper {

    private Executor mExecutor;
    private static Logger logger = LoggerFactory.getDefaultLogger();

    private static final Map<String, HttpRequestTask> mCurrentRequests = new HashMap<String, HttpRequestTask>();
    /**
     * Shared by every wrapper instance, since HttpExecManager builds a new wrapper for each call.
     */
    private static PriorInfo mLastPriorInfo = null;

    public ExecutorWrapper(Executor executor) {
        mExecutor = executor;
    }

    public static void finishTask(HttpRequestTask task) {
        synchronized (mCurrentRequests) {
            HttpRequestTask notUse = mCurrentRequests.remove(task.getRequest()
                                                                 .getUniqueCode());
            
            // Resetting here lets priority numbering start again from zero once no task is
            // tracked.
            if(mCurrentRequests.size() == 0) {
                mLastPriorInfo = null;
            }
            
            if(notUse != null) {
                logger.v("had removed a task，prior：" + task.getRequest().getPrior()
                        + " total task size：" + mCurrentRequests.size());
            }
        }
    }

    public static void cancelTask(Context context) {
        String tag = NetAppUtil.createTag(context);
        cancelTask(tag);
    }

    public static void cancelTask(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        synchronized (mCurrentRequests) {
            // Matches are gathered first and removed after the loop, because removing from the map
            // while iterating its values view would throw ConcurrentModificationException.
            List<HttpRequestTask> toBeRemoved = new ArrayList<HttpRequestTask>();

            Collection<HttpRequestTask> tasks = mCurrentRequests.values();
            for (HttpRequestTask task : tasks) {
                IRequest request = task.getRequest();
                // A task matches when the given string equals either its tag or its URL.
                if (!tag.equals(request.getTag()) && !tag.equals(request.getUrl())) {
                    continue;
                }
                task.cancel();
                toBeRemoved.add(task);
            }
            for (HttpRequestTask task : toBeRemoved) {
                mCurrentRequests.remove(task.getRequest()
                                            .getUniqueCode());
            }
        }
    }

    /**
     * Example: the first context_ request only creates PriorInfo with prior 0 and no name, leaving
     * its own prior unchanged. A following context_A gets 1, another context_A stays at 1, and
     * context_B gets 2. Requests whose tag is empty or lacks the prefix are left alone.
     */
    private static void adjustTaskPrior(HttpRequestTask task) {
        if(task.getRequest() == null) {
            return;
        }
        
        String tag = task.getRequest().getTag();
        if(TextUtils.isEmpty(tag)) {
            return;
        }
        
        if(!tag.startsWith("context_")) {
            return;
        }
        
        if(mLastPriorInfo == null) {
            mLastPriorInfo = new PriorInfo();
        } else {
            if(!tag.equals(mLastPriorInfo.contextName)) {
                int priority = mLastPriorInfo.prior + 1;
                mLastPriorInfo = new PriorInfo();
                mLastPriorInfo.prior = priority;
                mLastPriorInfo.contextName = tag;
            }
            
            task.getRequest().setPrior(mLastPriorInfo.prior);
        }
    }
    
    public void execute(HttpRequestTask task) {
        IRequest request = task.getRequest();
        if (request == null) {
            return;
        }
        
        // 判断是否有相同的请求 如果存在相同的任务 就不再执行了
        boolean needPerform = true;
        HttpRequestTask sameTask = null;
        // Lookup and insert happen together under the lock so two identical requests cannot both
        // register as the first.
        synchronized (mCurrentRequests) {
            String uniqueCode = request.getUniqueCode();
            sameTask = mCurrentRequests.get(uniqueCode);
            if (sameTask == null) {
                mCurrentRequests.put(uniqueCode, task);
            }
        }

        // A finished task with the same code does not block a new run.
        if (sameTask != null && !sameTask.isDone()) {
            needPerform = false;
            sameTask.addRelateTask(task);
            logger.d("there are repetitive tasks");
        }

        if (needPerform) {
            synchronized (mCurrentRequests) {
                adjustTaskPrior(task);
            }
            mExecutor.execute(task);
            logger.v("had added a task to perform，prior：" + request.getPrior()
                    + " total task size：" + mCurrentRequests.size());
        }
    }

    /**
     * 每个任务的优先级信息类</br>
     * 
     */
    private static class PriorInfo {

        /**
         * 优先级
         */
        public int prior = 0;
        
        /**
         * 每个任务都有个contextName<br/>
         * 如果与上一个任务的contextName不同，那么两个任务的prior也就不同
         */
        public String contextName;
        
    }
    
}
