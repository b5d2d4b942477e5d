// Stand-in (backend), area "ocr": general text recognition (rest/2.0/ocr/v1/general_basic). The
// posted image (form field "image", Base64) is read by Debian's tesseract (chi_sim+eng); each line
// it reads is one entry of words_result.
package backend;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OcrApi {

    public static void register(Backend b) {
        b.route("/rest/2.0/ocr/v1/general_basic", req -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            byte[] image;
            try {
                image = Base64.getMimeDecoder().decode(req.get("image"));
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
            File file = File.createTempFile("ocr", ".img");
            try {
                Files.write(file.toPath(), image);
                String text = "";
                // No image: no words.
                if (image.length > 0) {
                    ProcessBuilder run = new ProcessBuilder("tesseract", file.getPath(), "-", "-l", "chi_sim+eng")
                            .redirectError(ProcessBuilder.Redirect.DISCARD);
                    // One thread: tesseract's OpenMP threads on a busy machine take far longer than the app waits.
                    run.environment().put("OMP_THREAD_LIMIT", "1");
                    Process tesseract = run.start();
                    text = new String(tesseract.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                    tesseract.waitFor();
                }
                List<Map<String, Object>> words = new ArrayList<>();
                for (String line : text.split("\n")) {
                    if (!line.trim().isEmpty()) {
                        words.add(Map.of("words", line.trim()));
                    }
                }
                answer.put("words_result_num", words.size());
                answer.put("words_result", words);
                return answer;
            } finally {
                file.delete();
            }
        });
    }
}
