/*
 * Writes ten 10-byte files under the external storage root, then checks which ones
 * JunkScanner.findJunk() returns, comparing by file name. It then checks that MyService.scanJunk()
 * adds up the same files' sizes.
 */
package app.notify;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import booster.master.clean.free.j.MyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class JunkScannerTest {

    @Test
    public void junkIsFoundByNameEndingAndFolderName() throws Exception {
        // Matches: a.TMP and b.log by their endings (the first in capitals), x.thumb by its
        // ending, c.bin inside a cache folder and d.jpg inside .thumbnails. Non-matches:
        // temp/sub/e.txt, song.mp3, notes.txt, cachefile.bin and a file named just log.
        String[] paths = {"a.TMP", "b.log", "DCIM/x.thumb", "Android/data/p/cache/c.bin", "DCIM/.thumbnails/d.jpg",
                "temp/sub/e.txt", "Music/song.mp3", "notes.txt", "cachefile.bin", "log"};
        File root = Environment.getExternalStorageDirectory();
        for (String path : paths) {
            File file = new File(root, path);
            // Creates the parent folders first, because FileOutputStream does not create missing
            // directories.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[10]);
            }
        }
        Set<String> names = new HashSet<>();
        for (File file : JunkScanner.findJunk()) {
            names.add(file.getName());
        }
        // Compares as a set of names, so the order findJunk() returns them in does not matter.
        assertEquals(new HashSet<>(Arrays.asList("a.TMP", "b.log", "x.thumb", "c.bin", "d.jpg")), names);

        MyService.scanJunk();
        // Five junk files of 10 bytes each give 5 × 10 = 50 bytes.
        assertEquals(50, MyService.getJunkBytes());
    }
}
