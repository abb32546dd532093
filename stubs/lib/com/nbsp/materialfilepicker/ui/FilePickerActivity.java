/*
 * Stand-in for MaterialFilePicker's picker screen (com.nbsp.materialfilepicker), which the registry
 * does not serve: lists the folders and the files whose names match the filter, starting at the
 * external storage folder; a folder opens, ".." goes up, and a file is handed back as
 * RESULT_FILE_PATH.
 */
package com.nbsp.materialfilepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class FilePickerActivity extends Activity {
    public static final String RESULT_FILE_PATH = "result_file_path";
    public static final String ARG_FILTER = "arg_filter";
    public static final String ARG_SHOW_HIDDEN = "arg_show_hidden";
    public static final String ARG_TITLE = "arg_title";

    private final List<File> entries = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private Pattern filter;
    private boolean showHidden;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filter = Pattern.compile(getIntent().getStringExtra(ARG_FILTER));
        showHidden = getIntent().getBooleanExtra(ARG_SHOW_HIDDEN, false);
        if (getIntent().getStringExtra(ARG_TITLE) != null) {
            setTitle(getIntent().getStringExtra(ARG_TITLE));
        }
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            File chosen = entries.get(position);
            if (chosen.isDirectory()) {
                open(chosen);
            } else {
                setResult(RESULT_OK, new Intent().putExtra(RESULT_FILE_PATH, chosen.getAbsolutePath()));
                finish();
            }
        });
        setContentView(list);
        open(Environment.getExternalStorageDirectory());
    }

    private void open(File dir) {
        entries.clear();
        adapter.clear();
        if (dir.getParentFile() != null) {
            entries.add(dir.getParentFile());
            adapter.add("..");
        }
        File[] files = dir.listFiles();
        if (files == null) {
            files = new File[0];
        }
        Arrays.sort(files);
        for (File file : files) {
            boolean shown = showHidden || !file.isHidden();
            if (shown && (file.isDirectory() || filter.matcher(file.getName()).matches())) {
                entries.add(file);
                adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
            }
        }
    }
}
