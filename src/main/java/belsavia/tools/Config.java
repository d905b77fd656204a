/*
 * Keeps a JSON object with a single "array" key in config.json under the app's files directory.
 * Every call rereads the whole file through getConfig, which also sets the static file that the
 * save methods write to. Saving either appends one object or replaces the array, then rewrites the
 * whole file.
 */
package belsavia.tools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;

import org.json.JSONArray;
import org.json.JSONObject;

import garvilix.GameActivity;

public class Config {
	
	private static File file;
	
	private static JSONObject getConfig() {
		JSONObject object = new JSONObject();
		
		// Must be set before either save writes, which each save does by calling getConfig first.
		file = new File(GameActivity.instance.getFilesDir(), "config.json");	// 内存
		
		try {
			if(file.exists()) {
				try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
					StringBuilder builder = new StringBuilder();
					String str = null;
					while((str = reader.readLine()) != null){
						builder.append(str);
					}
					object = new JSONObject(builder.toString());
				}
			}
			else {
				// The new file is empty, so on the next read the JSONObject constructor throws and
				// the catch returns an empty object.
				file.createNewFile();
				
				object = new JSONObject();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return object;
	}
	
	public static JSONArray load() {
		JSONObject object = getConfig();
		
		try {
			if(object.isNull("array")) {
				return new JSONArray();
			}
			return object.getJSONArray("array");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return new JSONArray();
	}
	
	public static void save(JSONObject data) {
		JSONObject object = getConfig();
		try {
			JSONArray array = null;
			if(object.isNull("array")) {
				array = new JSONArray();
			}
			else {
				array = object.getJSONArray("array");
			}
			// Appends even if an equal object is already stored.
			array.put(data);
			object.put("array", array);
			
			// PrintWriter truncates the file, so the whole object is written again.
			PrintWriter writer = new PrintWriter(file);
			writer.write(object.toString());
			
			writer.flush();
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public static void clear() {
		// Overwrites the stored array with an empty one.
		save(new JSONArray());
	}

	public static void save(JSONArray array) {
		JSONObject object = getConfig();
		try {
			object.put("array", array);
			
			PrintWriter writer = new PrintWriter(file);
			writer.write(object.toString());
			
			writer.flush();
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
