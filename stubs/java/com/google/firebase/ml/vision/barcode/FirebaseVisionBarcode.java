// Stand-in for Firebase ML Kit Vision's barcode result (the library is not served here): the
// decoded text, and for an AAMVA driver licence (the PDF417 on a US licence's back) its address
// state, read from the DAJ data element.
package com.google.firebase.ml.vision.barcode;

public class FirebaseVisionBarcode {
    public static final int FORMAT_PDF417 = 2048;

    private final String rawValue;

    public FirebaseVisionBarcode(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }

    /** The licence fields, or null when the raw value is not AAMVA licence data. */
    public DriverLicense getDriverLicense() {
        if (rawValue == null || !rawValue.startsWith("@") || !rawValue.contains("ANSI ")) {
            return null;
        }
        String state = null;
        for (String line : rawValue.split("[\r\n]")) {
            // The first element of a subfile follows its type, e.g. "DLDAQ...".
            String element = line.startsWith("DL") || line.startsWith("ID") ? line.substring(2) : line;
            if (element.startsWith("DAJ")) {
                state = element.substring(3).trim();
            }
        }
        return new DriverLicense(state);
    }

    public static class DriverLicense {
        private final String addressState;

        DriverLicense(String addressState) {
            this.addressState = addressState;
        }

        public String getAddressState() {
            return addressState;
        }
    }
}
