/*
 * Internal subclass that adds nothing, passing the TopicsManager straight to
 * TopicsManagerProviderBase.
 */
package ui.adapter

import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint

@SuppressLint("NewApi", "ClassVerificationFailure")
internal class TopicsManagerProvider(topicsManager: TopicsManager) : TopicsManagerProviderBase(topicsManager)
