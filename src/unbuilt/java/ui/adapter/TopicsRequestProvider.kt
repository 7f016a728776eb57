/*
 * Builds topics requests on top of TopicsManagerProviderBase, taking the ads SDK name and
 * observation flag from the given request.
 */
package ui.adapter

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint

@SuppressLint("NewApi", "ClassVerificationFailure")
internal class TopicsRequestProvider(topicsManager: TopicsManager) : TopicsManagerProviderBase(topicsManager) {

    /**
     * Both fields are copied unchanged into a fresh GetTopicsRequest.Builder.
     */
    override fun buildTopicsRequest(request: ObjectBiFunction): GetTopicsRequest {

        return GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .setShouldRecordObservation(request.shouldRecordObservation)
            .build()
    }
}
