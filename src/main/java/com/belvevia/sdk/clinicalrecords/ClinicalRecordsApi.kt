/*
 * Declares the public clinical records operations: fetching and saving the patient record, log-in
 * by username and password or by saved fingerprint credentials, pharmacies, chosen GP surgeries,
 * medications, allergies, and checking the clinical token's expiry. Every method takes an output
 * object, all but one also take a request, and each returns a Disposable. @CheckResult makes lint
 * flag callers that drop that Disposable instead of keeping it to dispose of later. @Throws only
 * shapes the JVM signature, so Java callers must catch or declare the listed checked exceptions
 * while Kotlin callers are not forced to. The medication and allergy methods are deprecated, so
 * each use raises a compiler warning.
 */
package com.belvevia.sdk.clinicalrecords

import androidx.annotation.CheckResult

import com.belvevia.sdk.clinicalrecords.allergy.domain.output.GetAllergiesOutput
import com.belvevia.sdk.clinicalrecords.allergy.domain.output.SaveAllergiesOutput
import com.belvevia.sdk.clinicalrecords.allergy.domain.request.GetAllergiesRequest
import com.belvevia.sdk.clinicalrecords.allergy.domain.request.SaveAllergiesRequest
import com.belvevia.sdk.clinicalrecords.medication.domain.output.GetMedicationsOutput
import com.belvevia.sdk.clinicalrecords.medication.domain.output.SaveMedicationsOutput
import com.belvevia.sdk.clinicalrecords.medication.domain.request.GetMedicationsRequest
import com.belvevia.sdk.clinicalrecords.medication.domain.request.SaveMedicationsRequest
import com.belvevia.sdk.clinicalrecords.patient.domain.output.CheckClinicalTokenExpirationStateOutput
import com.belvevia.sdk.clinicalrecords.patient.domain.output.GetPatientWithClinicalRecordsOutput
import com.belvevia.sdk.clinicalrecords.patient.domain.output.LogInClinicalRecordsOutput
import com.belvevia.sdk.clinicalrecords.patient.domain.output.LogInClinicalRecordsWithFingerprintOutput
import com.belvevia.sdk.clinicalrecords.patient.domain.output.SaveChosenGpSurgeryOutput
import com.belvevia.sdk.clinicalrecords.patient.domain.output.SavePatientWithClinicalRecordsOutput
import com.belvevia.sdk.clinicalrecords.patient.domain.request.CheckClinicalTokenExpirationStateRequest
import com.belvevia.sdk.clinicalrecords.patient.domain.request.GetPatientWithClinicalRecordsRequest
import com.belvevia.sdk.clinicalrecords.patient.domain.request.LogInClinicalRecordsRequest
import com.belvevia.sdk.clinicalrecords.patient.domain.request.SaveChosenSurgeryRequest
import com.belvevia.sdk.clinicalrecords.patient.domain.request.SavePatientWithClinicalRecordsRequest
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.output.DeletePharmacyOutput
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.output.GetPharmaciesOutput
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.output.SavePharmacyOutput
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.request.DeletePharmacyRequest
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.request.GetPharmaciesRequest
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.request.SavePharmacyRequest

import io.reactivex.disposables.Disposable

import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException

import kotlin.Throws

import org.json.JSONException

/**
 * Callers get an implementation through ClinicalRecordsSdk.apiInstance. Its getter resolves the
 * implementation from the SDK's internal component on every access and never caches it.
 */
public interface ClinicalRecordsApi {
    /**
     * Fetches the patient with clinical records.
     */
    @CheckResult
    public fun getPatientWithClinicalRecords(
        request: GetPatientWithClinicalRecordsRequest,
        output: GetPatientWithClinicalRecordsOutput
    ): Disposable

    /**
     * Perform log in to Clinical Records using username and password.
     */
    @CheckResult
    @Throws(JSONException::class)
    public fun logInClinicalRecords(
        request: LogInClinicalRecordsRequest,
        output: LogInClinicalRecordsOutput
    ): Disposable

    /**
     *  Perform log in to Clinical Records using saved credentials for fingerprint login.
     */
    @CheckResult
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class,
        KeyStoreException::class
    )
    /**
     * This is the only method without a request parameter. Its four declared exceptions are
     * java.security key and key store errors, which Java callers must catch or declare.
     */
    public fun logInClinicalRecordsWithFingerprint(output: LogInClinicalRecordsWithFingerprintOutput): Disposable

    /**
     * Save info entered by user to patient and clinical records.
     */
    @CheckResult
    public fun savePatientWithClinicalRecords(
        request: SavePatientWithClinicalRecordsRequest,
        @Suppress("DEPRECATION") output: SavePatientWithClinicalRecordsOutput
    ): Disposable

    /**
     * Get a list of pharmacies.
     */
    @CheckResult
    public fun getPharmacies(request: GetPharmaciesRequest, output: GetPharmaciesOutput): Disposable

    /**
     * Save pharmacy to patient record.
     */
    @CheckResult
    public fun savePharmacy(request: SavePharmacyRequest, output: SavePharmacyOutput): Disposable

    /**
     * Delete pharmacy from patient record.
     */
    @CheckResult
    @Throws(JSONException::class)
    public fun deletePharmacy(request: DeletePharmacyRequest, output: DeletePharmacyOutput): Disposable

    /**
     * Store list of selected GP surgeries
     * by the user.
     */
    @CheckResult
    @Throws(JSONException::class)
    public fun saveChosenSurgery(request: SaveChosenSurgeryRequest, output: SaveChosenGpSurgeryOutput): Disposable

    /**
     * Get a list of medications.
     */
    @CheckResult
    @Deprecated(
        "Alternative API is not implemented yet. It is not advised to create new functionality around it"
    )
    @Throws(JSONException::class)
    public fun getMedications(request: GetMedicationsRequest, @Suppress("DEPRECATION") output: GetMedicationsOutput): Disposable

    /**
     * Save the updated list of medications.
     */
    @CheckResult
    @Deprecated(
        "Alternative API is not implemented yet. It is not advised to create new functionality around it"
    )
    /**
     * This pairs with getMedications, and both declare JSONException, so Java callers must handle
     * it when saving as well as when reading.
     */
    @Throws(JSONException::class)
    public fun saveMedications(request: SaveMedicationsRequest, @Suppress("DEPRECATION") output: SaveMedicationsOutput): Disposable

    /**
     * Get a list of allergies.
     */
    @CheckResult
    @Deprecated(
        "Alternative API is not implemented yet. It is not advised to create new functionality around it"
    )
    /**
     * The allergy calls follow the same deprecated pattern as the medication calls, with
     * JSONException declared for Java callers.
     */
    @Throws(JSONException::class)
    public fun getAllergies(request: GetAllergiesRequest, @Suppress("DEPRECATION") output: GetAllergiesOutput): Disposable

    /**
     * Save the updated list of allergies.
     */
    @CheckResult
    @Deprecated(
        "Alternative API is not implemented yet. It is not advised to create new functionality around it"
    )
    /**
     * Like the other three deprecated methods, this one has no replacement in this interface, so
     * existing callers can keep using it but new features should not depend on it.
     */
    @Throws(JSONException::class)
    public fun saveAllergies(request: SaveAllergiesRequest, @Suppress("DEPRECATION") output: SaveAllergiesOutput): Disposable

    /**
     * Check the expiration state of the existing clinical access token received during log in.
     */
    @CheckResult
    public fun checkClinicalTokenExpirationState(
        request: CheckClinicalTokenExpirationStateRequest,
        output: CheckClinicalTokenExpirationStateOutput
    ): Disposable
}
