/*
 * Draws a receipt image with Java2D and saves it in the app's cache directory. It then opens
 * PaperCheckResultActivity on that path and waits for the title view to change from its initial
 * label before checking the kind of receipt shown.
 */
package com.zenvevia.jizhang.jizhang.activity_;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zenvevia.jizhang.jizhang.AppHost;
import com.zenvevia.jizhang.jizhang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** A receipt photo read by the OCR service (the stand-in runs tesseract): the screen shows the kind of receipt it found. */
@RunWith(RobolectricTestRunner.class)
public class PaperCheckResultActivityTest {

    private final AppHost host = new AppHost();

    @Test
    public void theWordsReadFromTheReceiptGiveItsKind() throws Exception {
        // Large bold black text on a plain white 600 by 160 pixel image gives character
        // recognition clear words to read.
        BufferedImage image = new BufferedImage(600, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 600, 160);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 64));
        g.drawString("TOTAL 128", 30, 110);
        File receipt = new File(AppHost.app().getCacheDir(), "receipt.png");
        ImageIO.write(image, "png", receipt);

        Activity result = host.open(new Intent(AppHost.app(), PaperCheckResultActivity.class).putExtra("path", receipt.getPath()));
        TextView kind = result.findViewById(R.id.papercheck_top);
        // The title starts as its initial label and changes only after recognition answers, so the
        // test polls for any change instead of waiting a fixed time.
        AppHost.until(() -> !kind.getText().toString().equals("票据检测"));
        // Words came back, none of a known kind: 服务费.
        assertEquals("服务费", kind.getText().toString());
    }
}
