/*
 * Prepares audio files: it mixes two inputs into a file under the app's download cache, joins
 * files by byte concatenation and downloads a URL to local storage. WavAppender resolves Weex URIs
 * to file paths through the instance and checks that the output stays inside the cache output
 * directory. It then creates the directory and an empty file and passes the paths to MixAudioUtil.
 * Downloads go from downlaodFile through getInputStreamFromUrl to write2SDFromInput, which uses
 * createDir and createSDFile. Paths are joined by plain string concatenation, so directory
 * arguments need a trailing separator.
 */
package com.lantetia.unipluginModule;

import android.net.Uri;

import com.lantetia.lormera.audio.MixAudioUtil;
import com.lantetia.lormera.util.LogUtil;
import com.taobao.weex.WXSDKInstance;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class WavTransUtil {
    private static final String TAG = "WavTransUtil ";
    /**
     * Returns the mixed output path, or an empty string when the target leaves the output
     * directory or any step throws. pathOne goes to the mixer as given, while script is first
     * rewritten to a file path. The rewritten target is only logged, and the output name comes
     * from the raw target string.
     */
    public static String  WavAppender(String pathOne,String script, String target,WXSDKInstance context, float pathoneVol, float newAudioVol){
        String rePath = "";
        String targetPaths = "";
        String path  = "";
        try {
            Uri uri = Uri.parse(script);
            rePath = context.rewriteUri(uri, "file").getPath();
            Uri targetUri = Uri.parse(target);
            targetPaths = context.rewriteUri(targetUri, "file").getPath();
            LogUtil.w(TAG+"WavAppenderrePath: "+rePath);
            LogUtil.w(TAG+"targetPaths: "+targetPaths);
            String outDir = context.rewriteUri(Uri.parse("_downloads/cache/out/"), "file").getPath();
            path =  outDir + target;
            // For example, a target of "../a.wav" resolves outside outDir and is rejected here,
            // before any directory or file is created.
            if (!isInsideDir(outDir, path)) {
                LogUtil.w(TAG+"target outside output dir: "+target);
                return "";
            }
            createDir(outDir);
            createSDFile(path);

            //wav
            MixAudioUtil.mixAudio(pathOne,rePath,path,pathoneVol,newAudioVol);
        }catch (Exception e){
            LogUtil.w(TAG+e.getMessage());
            return "";
        }

        return  path;
    }

    /**
     * Writes the files to path in list order. The first file is copied whole, and every buffer
     * read from a later file is written without its first 6 bytes. Each buffer is sized from
     * available(), and any I/O error propagates to the caller.
     */
    public static void hebing(List<File> files,String path) throws Exception {
        FileOutputStream fos =new FileOutputStream(path);
        for (int i = 0; i < files.size(); i++) {
            FileInputStream fis = new FileInputStream(files.get(i));
            int len = fis.available();
            byte buf[] = new byte[len];
            if(i==0){
//             从头文件开始读写
                while (fis.read(buf)>0){
                    fos.write(buf,0,len);
                }
            }else{
//             废除掉头文件，去掉前6字节
                while (fis.read(buf)>0){
                    fos.write(buf,6,len-6);
                }
            }

            fos.flush();
            fis.close();
        }
        fos.flush();
        fos.close();
    }

    /**
     * Joins the files like the method above, but each file after the first is read from offset 6
     * in 8 KB chunks. Exceptions are printed and swallowed, so the caller gets no success or
     * failure signal.
     */
    public void uniteAMRFile(String[] filesName, String saveFile) {
        try {
            File dst = new File(saveFile);
            FileOutputStream fileOutputStream = new FileOutputStream(dst);
            RandomAccessFile randomAccessFile = null;
            for (int i = 0; i < filesName.length; i++) {
                randomAccessFile = new RandomAccessFile(filesName[i], "r");
                if (i != 0) {
                randomAccessFile.seek(6);}

                int len = -1;
                byte[] buf = new byte[8192];

                while ((len = randomAccessFile.read(buf)) != -1) {
                    fileOutputStream.write(buf, 0, len);
                }
            }
            randomAccessFile.close();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @return -1 on failure, 0 when downloaded, 1 when the file already exists
     */
    public static int downlaodFile(String urlStr, String path, String fileName) {
        InputStream inputStream = null;
        File file = null;
        int flag = 0;
        try {
            LogUtil.w(TAG+ "downlaodFile: ===>>>"+path+fileName);
            // Joins path and fileName directly, so path needs a trailing separator; an existing
            // file is returned as 1 without being downloaded again or checked.
            if (isFileExist(path + fileName)) {
                return 1;
            } else {
                // Errors thrown while connecting or reading the body land in the IOException
                // branch and yield -1; the stream is closed in finally either way.
                inputStream = getInputStreamFromUrl(urlStr);
                file = write2SDFromInput(path, fileName, inputStream);
                // A null file (nothing written, or a write that failed) counts as failure.
                if (file == null) {
                    flag = -1;
                }
            }
        } catch (IOException e) {
            LogUtil.w(TAG+e.getMessage());
            flag = -1;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return flag;
    }

    /**
     * Opens the connection and returns its body stream; the caller owns that stream and must close
     * it, as downlaodFile does in its finally block.
     */
    public static InputStream getInputStreamFromUrl(String urlStr) throws IOException {
        URL url = new URL(urlStr);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        return urlConnection.getInputStream();
    }

    /**
     * Creates the directory and file, then copies the stream in 4 KB chunks; on an IOException
     * the partial file is deleted and null is returned.
     */
    public static File write2SDFromInput(String path, String fileName, InputStream inputStream) {
        File file = null;
        OutputStream outputStream = null;
        try {
            LogUtil.w(TAG+"write2SDFromInput: ===>>"+path+fileName);
            // The directory must exist before createSDFile, since createNewFile throws an
            // IOException, caught below, when the parent is missing.
            createDir(path);
            file = createSDFile(path + fileName);
            outputStream = new FileOutputStream(file);
            byte buffer[] = new byte[4 * 1024];
            int len;
            while
                    ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
                outputStream.flush();
            }
        } catch (IOException e) {
            LogUtil.w(TAG+e.getMessage());
            // A partial file is removed and null returned, so no later call takes it as downloaded.
            if (file != null) file.delete();
            file = null;
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                LogUtil.w(TAG+e.getMessage());
            }
        }
        return file;
    }

    /**
     * Compares canonical paths, which resolve ".", ".." and symbolic links. The added separator
     * keeps a sibling such as /data/outside/x from passing as inside /data/out, and it also
     * rejects the directory itself.
     */
    private static boolean isInsideDir(String dir, String filePath) throws IOException {
        String base = new File(dir).getCanonicalPath();
        String child = new File(filePath).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return child.startsWith(prefix);
    }

    /**
     * createNewFile returns false when the file already exists; that result is ignored, so an
     * existing file is returned unchanged and not emptied.
     */
    public static File createSDFile(String fileName) throws IOException {
        File file = new File(fileName);
        file.createNewFile();
        return file;
    }

    /**
     * mkdirs also creates missing parents; its result is ignored, so an existing directory passes
     * and a failure only surfaces at the next file operation.
     */
    public static File createDir(String dirName) {
        File dir = new File(dirName);
        dir.mkdirs();
        return dir;
    }

    public static boolean isFileExist(String fileName) {
        File file = new File(fileName);
        return file.exists();
    }
}
