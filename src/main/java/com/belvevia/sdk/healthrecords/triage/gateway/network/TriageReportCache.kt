package com.belvevia.sdk.healthrecords.triage.gateway.network

import com.belvevia.sdk.healthrecords.triage.model.TriageReportModel
import io.reactivex.Single

// Summary requests by outcome id, shared by all repository instances.
internal val cache = mutableMapOf<String, Single<TriageReportModel>>()
