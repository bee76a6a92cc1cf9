// Stand-in for Matisse's picker screen (com.zhihu.matisse.ui.MatisseActivity): a replacement written for this
// project. It lists, by name, the files of the chosen media types found under the device's external storage; a tap
// returns that file to the caller as Matisse does, in "extra_result_selection" (Uris) and
// "extra_result_selection_path" (paths). Back returns RESULT_CANCELED.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private final ArrayList<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finds files by walking external storage and matching file-name extensions, unlike
        // Matisse, which queries MediaStore; maxSelectable and the other spec fields are ignored.
        collect(Environment.getExternalStorageDirectory(), SelectionSpec.getInstance().mimeTypeSet);
        ArrayList<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One tap returns one file at once, unlike Matisse, where the user picks up to
                // maxSelectable items and then confirms.
                File file = files.get(position);
                ArrayList<Uri> uris = new ArrayList<>();
                uris.add(Uri.fromFile(file));
                ArrayList<String> paths = new ArrayList<>();
                paths.add(file.getAbsolutePath());
                Intent data = new Intent();
                data.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris);
                data.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        setContentView(list);
    }

    private void collect(File dir, Set<MimeType> types) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, types);
                continue;
            }
            for (MimeType type : types) {
                if (type.checkType(child.getName())) {
                    files.add(child);
                    break;
                }
            }
        }
    }
}
