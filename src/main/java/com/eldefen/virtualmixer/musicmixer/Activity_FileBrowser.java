/*
 * Lets the user browse device storage and add audio files to a playlist shown beside the file
 * list. The current directory is held twice, as a File and as its path split into segments on "/",
 * and both change together on every step down or up. The segment list drives the path label and
 * whether the up button is enabled. Each move reloads fileEntries in place and then notifies
 * fileAdapter, which wraps that same list. Chosen tracks go both into playlistItems, shown by
 * playlistAdapter, and into playlistManager, and the popup menu can clear or reload them.
 */
package com.eldefen.virtualmixer.musicmixer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.PlaylistAdapter;
import unnamed.PlaylistItem;
import unnamed.PlaylistManager;

public class Activity_FileBrowser extends BaseActivity {

	public ImageView popupButton;
	public  PlaylistManager         playlistManager   =  new PlaylistManager(this);
	public PlaylistAdapter          playlistAdapter;
	public ArrayList<PlaylistItem>  playlistItems;
	public ArrayAdapter<FileEntry>  fileAdapter;
	private File                    currentDir;
	private List<FileEntry>         fileEntries;
    public ListView                 playlistView;
	public ArrayList<String>        pathSegments;
	/**
	 * True while fileEntries holds only the placeholder row, so a click on that row adds nothing.
	 */
	private boolean                 directoryEmpty    = false;
	private String                  selectedFileName  = null;
	/**
	 * Stays -1 until onCreate sets it to 2; ReadableFileFilter hides unreadable entries only when
	 * it is 2.
	 */
	private static int              selectionMode     = -1;
     

	public static int getSelectionMode() {
		return selectionMode;
	}

	public Activity_FileBrowser() {		
		fileEntries     = new ArrayList<FileEntry>();
		playlistItems   = new ArrayList<PlaylistItem>();
	    currentDir      = null;
		pathSegments    = new ArrayList<String>();
	}
	
	/**
	 * Pops the last segment and cuts the path at that segment's last occurrence; e.g.
	 * "/storage/emulated/0/Music" with segment "Music" gives "/storage/emulated/0/", which File
	 * treats as "/storage/emulated/0". This needs at least one segment, and it only empties the
	 * list, so the caller must reload it.
	 */
	private void goUpDirectory() {
		String currentPath = currentDir.toString();

		String lastDir = pathSegments.remove(pathSegments.size() - 1);
		int lastdirIndex = currentPath.lastIndexOf(lastDir);
		String newDir = currentPath.substring(0, lastdirIndex);

		File parentDir = new File(newDir);

		currentDir = parentDir;

		fileEntries.clear();
	}

	/**
	 * Rebuilds fileEntries from currentDir and keeps the same list object, so fileAdapter sees the
	 * change after notifyDataSetChanged. Readable folders get ic_folder, unreadable ones
	 * folder_icon_light, and everything else ic_file. A directory that lists nothing gets one
	 * placeholder entry with icon -1 and is not sorted. A missing or unreadable directory leaves
	 * the list empty and directoryEmpty at its old value.
	 */
	private void loadFileList() {
		try {
			// Creates the directory chain if it is missing; a refused write is only logged, and
			// the existence check below decides what is shown.
			currentDir.mkdirs();
		} catch (SecurityException e) {
			Log.e("F_PATH", "unable to write on the sd card ");
		}

		fileEntries.clear();

		if (currentDir.exists() && currentDir.canRead()) {
			String[] files = currentDir.list(new ReadableFileFilter());

			directoryEmpty = false;
			
			// list gives null when the listing fails; that directory shows as empty.
			for (int i = 0; files != null && i < files.length; i++) {
				File cur = new File(currentDir, files[i]);

				Log.d("F_PATH", "File:" + files[i] + " readable:" + cur.canRead());

				int iconId = R.drawable.ic_file;
				boolean readable = cur.canRead();

				if (cur.isDirectory()) {
					iconId = readable ? R.drawable.ic_folder : R.drawable.folder_icon_light;
				}

				FileEntry entry = new FileEntry(files[i], iconId, readable);
				fileEntries.add(i, entry);
			}

			if (fileEntries.size() == 0) {
				directoryEmpty = true;
				FileEntry entry = new FileEntry("Directory is empty", -1, true);
				fileEntries.add(0, entry);
			} 
			else {
				Collections.sort(fileEntries, new FileNameComparator());
			}
		} 
		else {
			Log.e("F_PATH", "path does not exist or cannot be read");
		}
	}

	/**
	 * Splitting an absolute path gives a leading empty segment, e.g. "/storage/emulated/0" becomes
	 * "", "storage", "emulated", "0", which lets updateDirectoryLabel rebuild the path with its
	 * leading slash.
	 */
	private void splitCurrentPath() {
		pathSegments.clear();
		String[] pathElements = currentDir.getAbsolutePath().split("/");

		for (String cur : pathElements) {
			pathSegments.add(cur);
		}
	}

	/**
	 * Sets a start directory only when none is set: external storage when its state is mounted,
	 * else the parent of the app's cache directory.
	 */
	private void initStartDirectory() {
		if (currentDir == null) {
			if (isSdCardMounted(this)) {
				currentDir = Environment.getExternalStorageDirectory();
				Log.e("path", currentDir.getAbsolutePath());
			} else {
				currentDir = this.getCacheDir().getParentFile();
				Log.e("path1", currentDir.getAbsolutePath());
			}
		}
	}

	/**
	 * Adds a "/" after each segment, so "", "storage", "0" gives "/storage/0/". With no segments
	 * left, the label reads "/" and the up button is disabled, because goUpDirectory needs a
	 * segment to pop. Free space is queried for the joined path but is used only for a log line.
	 */
	private void updateDirectoryLabel() {
		String path = "";

		for (int i = 0; i < pathSegments.size(); i++) {
			path += pathSegments.get(i) + "/";
		}

		if (pathSegments.size() == 0) {

			((ImageView) findViewById(R.id.upDirectoryButton)).setEnabled(false);
			path = "/";
		} else {
			((ImageView) findViewById(R.id.upDirectoryButton)).setEnabled(true);
		}

		long freeSpace;

		freeSpace = getFreeSpace(path);

		if (freeSpace == 0) {
			Log.d("F_PATH", "NO FREE SPACE");
		}

		((TextView) findViewById(R.id.currentDirectoryTextView)).setText("Current directory: " + path);
	}

	public void onBackPressed() {
		super.onBackPressed();
	} 

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Checks the orientation of the screen
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Log.d("F_PATH", "ORIENTATION_LANDSCAPE");

		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			Log.d("F_PATH", "ORIENTATION_PORTRAIT");
		}
	}

	/**
	 * The calls keep this order: selectionMode must be 2 before the first listing, the directory
	 * must be set before it is split and listed, and the adapter must exist before setupFileList
	 * attaches it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sdcardbrowse);
		popupButton = (ImageView) findViewById(R.id.popup);
		popupButton.setOnClickListener(new PopupClickListener());

		selectionMode = 2;
		initStartDirectory();

		splitCurrentPath();

		loadFileList();

		createFileAdapter();

		setupUpButton();

		setupFileList();

		updateDirectoryLabel();

		Log.d("F_PATH", currentDir.getAbsolutePath());

		playlistView = (ListView) findViewById(R.id.playlist);

		playlistAdapter = new PlaylistAdapter(this, R.layout.playlistitem, playlistItems);

		playlistView.setAdapter(playlistAdapter);

		// Stored tracks are appended to the list that the adapter already wraps.
		List<PlaylistItem> items = playlistManager.getTracks(false);

		playlistItems.addAll(items);

	}

	private void createFileAdapter() {
		// Reuses the default text row and sets the entry's icon on the left of musicname. The
		// placeholder's -1 becomes 0, meaning no drawable. Ellipsizing is turned off.
		fileAdapter = new ArrayAdapter<FileEntry>(this, R.layout.playlistitem, R.id.musicname, fileEntries) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				TextView textView = (TextView) view.findViewById(R.id.musicname);

				int icon = fileEntries.get(position).iconRes != -1 ? fileEntries.get(position).iconRes : 0;

				textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
				textView.setEllipsize(null);

				return view;
			}
		};
	}

	private void setupUpButton() {
		ImageView upDirButton = (ImageView) findViewById(R.id.upDirectoryButton);

		upDirButton.setOnClickListener(new UpButtonClickListener());
	}

	private void setupFileList() {
		ListView lv = (ListView) findViewById(R.id.fileListView);
		lv.setAdapter(fileAdapter);

		lv.setOnItemClickListener(new FileItemClickListener());

	}

	/**
	 * Free bytes are available blocks times block size; e.g. 1000 blocks of 4096 bytes give
	 * 4,096,000. Both values are held as long before multiplying, so the product does not overflow
	 * int.
	 */
	@SuppressWarnings("deprecation")
	public static long getFreeSpace(String path) {
		StatFs statFs = new StatFs(path);
		long blockSize = statFs.getBlockSize();
		long freeBlocks = statFs.getAvailableBlocks();
		return (freeBlocks * blockSize); // size in Bytes
	}

	/**
	 * True when the external storage state equals MEDIA_MOUNTED, ignoring case; a read-only mount
	 * reports another state and gives false.
	 */
	public static boolean isSdCardMounted(Context context) { 
		if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Orders names case-insensitively by lower-casing both, so "b.mp3" sorts after "A.mp3".
	 */
	public class FileNameComparator implements Comparator<FileEntry> {
		@Override
		public int compare(FileEntry first, FileEntry second) {

			return first.name.toLowerCase().compareTo(second.name.toLowerCase());
		}
	}

	/**
	 * One row of the file list. ArrayAdapter shows toString, which is the name, as the row text,
	 * and an iconRes of -1 marks the placeholder row.
	 */
	public class FileEntry {
		public String name;
		public int iconRes;

		public FileEntry(String name, Integer iconRes, boolean readable) {
			this.name = name;
			this.iconRes = iconRes;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	/**
	 * Opens a dialog listing the R.array.setting_Option strings and passes the chosen index to
	 * SettingOptionListener.
	 */
	public class PopupClickListener implements View.OnClickListener{
 
		@Override
		public void onClick(View v) {

			AlertDialog.Builder bld = new AlertDialog.Builder(Activity_FileBrowser.this);
			String[] options = getResources().getStringArray(R.array.setting_Option);

			AlertDialog ad = bld.setItems(options, new SettingOptionListener()).create();

			ad.show();
		}

		public class SettingOptionListener implements DialogInterface.OnClickListener {

			@Override
			public void onClick(DialogInterface dialogInterface, int which) {

				// Cases follow the order of R.array.setting_Option. 0 clears both stored and shown
				// items, 1 reloads the shown list from getTracks(true), and 2 does nothing.
				switch (which) {

				case 0: 
					playlistManager.clearTracks();

					if (playlistItems != null && playlistAdapter != null) {
						playlistItems.clear();
						playlistAdapter.notifyDataSetChanged();
					}
					break;

				case 1: 
					if (playlistItems != null && playlistAdapter != null) {
						playlistItems.clear();
						playlistAdapter.notifyDataSetChanged();

						for (PlaylistItem item : playlistManager.getTracks(true)) {
							playlistItems.add(item);
						}

						playlistAdapter.notifyDataSetChanged();
					}
					break;

				case 2: 
					break;
				}

			}
		}
	}

	/**
	 * With selectionMode 2, only readable entries are accepted, files and folders alike, since the
	 * file check is only logged; any other mode accepts everything.
	 */
	public class ReadableFileFilter implements FilenameFilter {
		public boolean accept(File dir, String fName) {
			File f = new File(dir, fName);

			boolean readable = f.canRead();
			int mode = getSelectionMode();

			if (mode == 2) {
				if (f.isFile()) {
					Log.e("select", "file");
				} else {
					Log.e("select", "not file");
				}
			} else {
				return true;
			}
			return readable;
		}
	}

	/**
	 * Steps up one level, then reloads and redraws the list and the label; the reload is needed
	 * because goUpDirectory only empties the list.
	 */
	public class UpButtonClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Log.d("F_PATH", "onclick for upDirButton");
			goUpDirectory();
			loadFileList();
			fileAdapter.notifyDataSetChanged();
			updateDirectoryLabel();
		}
	}

	public class FileItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> a, View v, int position, long id) {
			// Position indexes fileEntries directly, because the adapter shows that list in the
			// same order.
			selectedFileName = fileEntries.get(position).name;

			File selected = new File(currentDir + "/" + selectedFileName);

			Log.d("F_PATH", "Clicked:" + selectedFileName);

			// A click on an unreadable folder does nothing. Entering a folder appends its name to
			// pathSegments, so goUpDirectory can strip it again later.
			if (selected.isDirectory()) {
				if (selected.canRead()) {
					pathSegments.add(selectedFileName);
					currentDir = selected;

					Log.d("F_PATH", "Just reloading the list");

					loadFileList();
					fileAdapter.notifyDataSetChanged();
					updateDirectoryLabel();
					Log.d("F_PATH", currentDir.getAbsolutePath());
				}
			} else {

				Log.d("F_PATH", "item clicked");

				// Skips the placeholder row, whose name is not a real file.
				if (!directoryEmpty) {

					String filePath = selected.getAbsolutePath();
					String fileName = "";

					// Takes the name after the last slash, e.g. "/storage/0/Music/song.mp3" gives
					// "song.mp3".
					int slashIndex = filePath.lastIndexOf("/");

					if (slashIndex != -1) {
						fileName = filePath.substring(slashIndex + 1);
					}
					// Only paths ending in ".mp3", ".MP3" or ".ogg" are added; other extensions
					// and casings are ignored.
					if (filePath.endsWith(".mp3") || filePath.endsWith(".MP3") || filePath.endsWith(".ogg")) {
						Log.d("F_PATH", "File selected:" + selectedFileName);

						// The track goes into both the shown list and playlistManager before the
						// adapter is notified.
						PlaylistItem item = new PlaylistItem();
						item.name = fileName;
						item.path = selected.getAbsolutePath();

						playlistItems.add(item);

						playlistManager.addItem(item); 
						playlistAdapter.notifyDataSetChanged();

					}
				}
			}
		}
	}
}
