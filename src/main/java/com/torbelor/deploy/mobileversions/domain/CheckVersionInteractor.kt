/*
 * Asks a server whether a newer build of the installed app exists and reports the answer through a
 * callback. execute reads the installed version code, builds the request and starts a background
 * task. That task makes the REST call off the main thread, compares version codes as numbers and
 * maps the outcome to a CheckVersionStatus. onPostExecute then turns that status into one Callback
 * method on the main thread. The interactor keeps a reference only to the most recently started
 * task.
 */
package com.torbelor.deploy.mobileversions.domain

import android.content.Context
import android.content.pm.PackageInfo
import android.os.AsyncTask
import com.torbelor.deploy.mobileversions.Environment
import com.torbelor.deploy.mobileversions.data.GetCurrentVersionRequest
import com.torbelor.deploy.mobileversions.data.RestClient
import com.torbelor.deploy.mobileversions.data.VersionUpdate

class CheckVersionInteractor(private val restClient: RestClient){

    private var asyncTask: CheckVersionAsyncTask? = null

    fun execute(context: Context, projectName: String, environment: Environment, callback: Callback): CheckVersionAsyncTask {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // The request carries the installed version code as text, a fixed RELEASE state and the
        // platform constant from the companion object.
        val requestParameters = GetCurrentVersionRequest(projectName, context.packageName, ANDROID, environment, State.RELEASE, packageInfo.versionCode.toString())
        asyncTask = CheckVersionAsyncTask(restClient, requestParameters, packageInfo,  callback)
        asyncTask!!.execute()
        return asyncTask!!
    }

    class CheckVersionAsyncTask(private val restClient: RestClient,
                                private val requestParameters: GetCurrentVersionRequest,
                                private val packageInfo: PackageInfo,
                                private val callback: Callback) : AsyncTask<GetCurrentVersionRequest, Void, CheckVersionStatus>() {

        /**
         * The vararg params are ignored because the request comes from the constructor; an
         * unsuccessful response or a null body falls through to Error.
         */
        override fun doInBackground(vararg params: GetCurrentVersionRequest?): CheckVersionStatus {
            val response = restClient.checkUpdate(requestParameters)
            if (response.isSuccessful && response.body != null) {
                val update = response.body!!
                val currentVersionCode = packageInfo.versionCode.toString()
                return try {
                    when {
                        // Both codes are parsed as Long so the comparison is numeric: installed
                        // "9" against server "10" gives 9 < 10 and an update, while comparing the
                        // strings would put "9" after "10". An equal or higher installed code
                        // gives NoNeedUpdate.
                        currentVersionCode.toLong() < update.build.toLong() -> {
                            when {
                                // The server's required flag decides between a forced and an
                                // optional update.
                                update.required -> CheckVersionStatus.NewVersionRequired(update)

                                else -> CheckVersionStatus.NewVersion(update)
                            }
                        }
                        else -> CheckVersionStatus.NoNeedUpdate
                    }
                } catch (e: NumberFormatException){
                    // A build value that cannot be parsed as a Long ends here, so the task reports
                    // an error instead of throwing.
                    CheckVersionStatus.Error
                }
            }
            return CheckVersionStatus.Error
        }

        override fun onPostExecute(result: CheckVersionStatus?) {
            // The when covers every subclass of the sealed status, so each finished task calls
            // exactly one Callback method.
            result!!.let {
                when(it){
                    is CheckVersionStatus.NewVersionRequired -> callback.onNewVersionRequiredAvailable(it.versionUpdate)
                    is CheckVersionStatus.NewVersion -> callback.onNewVersionAvailable(it.versionUpdate)
                    is CheckVersionStatus.NoNeedUpdate -> callback.onNoNeedUpdate()
                    is CheckVersionStatus.Error -> callback.onError()
                }
            }
        }

    }
    interface Callback{
        fun onNewVersionRequiredAvailable(versionUpdate: VersionUpdate)

        fun onNewVersionAvailable(versionUpdate: VersionUpdate)

        fun onNoNeedUpdate()

        fun onError()
    }


    companion object {
        private const val ANDROID = "a"
    }


}
