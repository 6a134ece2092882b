// Stand-in for Firebase ML Kit Vision's barcode detector (the library is not served here): it
// decodes the PDF417 barcodes of an image with ZXing. Like ML Kit, an image without a readable
// barcode gives an empty list; only a fault of the image itself fails the task.
package com.google.firebase.ml.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Reader;
import java.util.ArrayList;
import java.util.List;

public class FirebaseVisionBarcodeDetector {
    private final FirebaseVisionBarcodeDetectorOptions options;

    public FirebaseVisionBarcodeDetector(FirebaseVisionBarcodeDetectorOptions options) {
        this.options = options;
    }

    public Task<List<FirebaseVisionBarcode>> detectInImage(FirebaseVisionImage image) {
        List<FirebaseVisionBarcode> barcodes = new ArrayList<>();
        if ((options.getBarcodeFormats() & FirebaseVisionBarcode.FORMAT_PDF417) == 0) {
            return Tasks.forResult(barcodes);
        }
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(image.getLuminanceSource()));
            for (Result result : new PDF417Reader().decodeMultiple(bitmap)) {
                barcodes.add(new FirebaseVisionBarcode(result.getText()));
            }
        } catch (ReaderException noBarcode) {
            // nothing readable in the image
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(barcodes);
    }
}
