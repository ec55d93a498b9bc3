/*
 * Backs a list of local files. Each row shows an icon chosen by file type, the file name, and then
 * either a formatted size with an upload button (files) or a folder label with a right-side text
 * (directories). Rows are recycled through a ViewHolder kept in the view's tag, and a click on the
 * upload button reports the row position to the registered OnItemClickListener. The divider line
 * is hidden on the last row.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitor.global.R;

import java.io.File;
import java.util.ArrayList;

public class FileListAdapter extends BaseAdapter {

    public Context context;
    public OnItemClickListener listener;
    public ArrayList<File> files = new ArrayList<>();
    public int mode = 1;

    public FileListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to the current list instead of replacing it and ignores null, so calling it twice
     * with the same files shows each file twice.
     */
    public void addFiles(ArrayList<File> files) {
        if (files != null) {
            this.files.addAll(files);
            this.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        File file = files.get(position);
        ViewHolder holder;
        // A row is inflated only when no recycled view is given; a recycled view must carry the
        // holder that was set in its tag here.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_file_cell, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (file.isDirectory()) {
            holder.icon.setImageResource(R.drawable.icon_upload_dir);
            // The Chinese folder label is used only on an exact zh_CN match; every other language
            // value shows the English text.
            if (ApiConfig.getLanguage().equals("zh_CN")) {
                holder.size.setText("文件夹");
            } else {
                holder.size.setText("Folder");
            }
            holder.uploadButton.setVisibility(View.GONE);
            holder.rightText.setVisibility(View.VISIBLE);
        } else {
            // Icons are chosen by a case-sensitive name suffix, so a file named PHOTO.JPG gets the
            // generic icon.
            if (file.getName().endsWith(".apk")) {
                holder.icon.setImageResource(R.drawable.icon_upload_apk);
            } else if (file.getName().endsWith(".png") || file.getName().endsWith(".jpg") || file.getName().endsWith(".gif")) {
                holder.icon.setImageResource(R.drawable.icon_upload_pic);
            } else if (file.getName().endsWith(".zip")) {
                holder.icon.setImageResource(R.drawable.icon_upload_zip);
            } else if (file.getName().endsWith(".txt")) {
                holder.icon.setImageResource(R.drawable.icon_upload_text);
            } else {
                holder.icon.setImageResource(R.drawable.icon_upload_other);
            }

            holder.uploadButton.setVisibility(View.VISIBLE);
            holder.rightText.setVisibility(View.GONE);
            holder.size.setText(formatFileSize(file));
        }
        // Both branches set the divider, because a recycled row may come from a different
        // position.
        if (files != null) {
            if (position == files.size() - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
        }
        // A new listener is attached on every bind so that it captures this row's current
        // position, since recycled views are reused for other positions.
        holder.uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        holder.name.setText(file.getName());
        return convertView;
    }

    /**
     * Formats a file's length in binary units with two decimals, e.g. 500 gives 500B and 1536
     * gives 1536 / 1024 = 1.50KB. Returns null for anything that is not a regular file, such as a
     * directory. String.format uses the default locale, so the decimal separator can differ.
     */
    public static String formatFileSize(File file) {
        if (file.isFile()) {
            long fileS = file.length();
            String fileSizeString = "";
            if (fileS < 1024) {
                fileSizeString = fileS + "B";
            } else if (fileS >= 1024 && fileS < 1048576) {
                fileSizeString = String.format("%.2fKB", (double)fileS / (long)1024);
            } else if (fileS >= 1048576 && fileS < 1073741824) {
                fileSizeString = String.format("%.2fMB", (double)fileS / (long)1048576);
            } else if (fileS >= 1073741824) {
                fileSizeString = String.format("%.2fGB", (double)fileS / (long)1073741824);
            }
            return fileSizeString;
        } else {
            return null;
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View v, int index);
    }

    /**
     * Caches the row's child views, which are looked up once per inflated row; the upload button
     * and the right-side text use IDs from a different R class.
     */
    public static class ViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView size;
        public TextView uploadButton;
        public TextView rightText;
        public LinearLayout itemLayout;
        public TextView line;

        public ViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.file_image);
            name = (TextView) view.findViewById(R.id.file_name);
            size = (TextView) view.findViewById(R.id.file_size);
            uploadButton = (TextView) view.findViewById(com.brivitor.ads.R.id.tv_upload);
            rightText = (TextView) view.findViewById(com.brivitor.ads.R.id.tv_right);
            itemLayout = (LinearLayout) view.findViewById(R.id.ll_file_item);
            line = (TextView) view.findViewById(R.id.tv_line);
        }
    }

}
