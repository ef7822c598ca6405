// Stand-in for firebase-perf-ktx's `Firebase.performance` (served by no registry): returns the
// FirebasePerformance stand-in, so no FirebaseApp is needed.
package com.google.firebase.perf.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance

val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.getInstance()
