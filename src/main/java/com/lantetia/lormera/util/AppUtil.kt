/*
 * Queries ActivityManager for whether this app is running or in the foreground, and for the
 * current process name. Each method fetches the service anew and scans the running-task or
 * running-process lists, so results reflect only the moment of the call and nothing is cached.
 * isMainProcess builds on getCurProcessName, and isAppForeground(context) passes the app's own
 * package to the two-argument form.
 */
package com.lantetia.lormera.util

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import com.lantetia.lormera.LormeraApplication

object AppUtil {
    //检查某个应用是否在运行
    fun isRun(context: Context): Boolean {
        val am =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A task only counts when LormeraApplication.runningActivities holds more than one entry;
        // with one or none this returns false. Up to 100 tasks are scanned, and the first whose
        // top or base activity is in the package ends the loop.
        val infos: List<ActivityManager.RunningTaskInfo> = am.getRunningTasks(100)
        var isAppRunning = false
        for (info in infos) {
            if (LormeraApplication.runningActivities.size > 1) {
                if (info.topActivity!!.packageName == "com.lantetia.lormera" || info.baseActivity!!
                        .packageName == "com.lantetia.lormera"
                ) {
                    Log.i(
                        "ActivityService isRun()",
                        info.topActivity!!.packageName + " info.baseActivity.getPackageName()=" + info.baseActivity!!
                            .packageName
                    )
                    isAppRunning = true
                    break
                }
            }
        }
        Log.i("ActivityService isRun()", "com.ad 程序  ...isAppRunning......" + isAppRunning)
        return isAppRunning
    }


    fun isAppForeground(context: Context): Boolean {
        val packageName = context.packageName
        return isAppForeground(context, packageName)
    }

    fun isAppForeground(context: Context, packageName: String): Boolean {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Running tasks list only the caller's own on current versions, so the package's process
        // is looked up with its importance instead.
        val runningAppProcesses = activityManager.runningAppProcesses
        if (runningAppProcesses != null) {
            for (process in runningAppProcesses) {
                // The process name must equal the package exactly, so a process named
                // package:suffix never matches; a null list gives false.
                if (process.processName == packageName && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true
                }
            }
        }
        return false
    }

    fun isMainActivityForeground(context: Context, mainActivity: String): Boolean {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Only the top task is checked, and mainActivity must be the full class name, since it is
        // compared with ComponentName.className.
        val runningTaskInfos = activityManager.getRunningTasks(1)
        if (runningTaskInfos != null && runningTaskInfos.size > 0) {
            val top = runningTaskInfos[0].topActivity
            if (top!!.className == mainActivity) {
                return true
            }
        }
        return false
    }

    /**
     * 检测应用是否是主进程
     */
    fun isMainProcess(context: Context): Boolean {
        val processName = getCurProcessName(context)
        // A null name from getCurProcessName never equals the package, so this is false when the
        // current pid isn't listed.
        return context.packageName == processName
    }

    /**
     * 获取当前进程的 name
     * @return 进程 name
     */
    fun getCurProcessName(context: Context): String? {
        val pid = android.os.Process.myPid()
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processes = activityManager.runningAppProcesses ?: return null
        for (appProcess in processes) {
            if (appProcess.pid == pid) {
                return appProcess.processName
            }
        }
        return null
    }
}
