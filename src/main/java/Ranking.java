/*
 * Stores six strings in an RMS record store, each record holding one writeUTF-encoded string. The
 * constructor opens the store and, when it has no records, adds six starting entries; getData
 * reads them back, addData overwrites one record by id and setData appends a new one. Every
 * failure is swallowed, so callers get no signal when a read or write fails. exit closes the
 * store.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class Ranking {
	private RecordStore user = null; // record store
	RecordEnumeration enum_ = null;

	public Ranking() {
		try {
			user = RecordStore.openRecordStore("Ranking_record", true);
	        // An enumeration with no elements means the store has no records yet, which triggers
	        // the seeding below.
	        enum_ = user.enumerateRecords(null, null, true);
	        if (!enum_.hasNextElement()) {
	        	setData("aaa");
	        	setData("aaa");
	        	setData("aaa");
	        	setData("000000000000");
	        	setData("000000000000");
	        	setData("000000000000");
	        }
		} catch (Exception e) {}
	}

	public String[] getData() {
		String[] arr = new String[6];
		int counter = 0;
		try {
			RecordEnumeration enumeration = user.enumerateRecords(null, null, false);
			while (enumeration.hasNextElement()) {
				enumeration.nextRecord();
				// Records are read by id counter+1, so the enumeration only sets how many are
				// read, not which.
				ByteArrayInputStream bais = new ByteArrayInputStream(user.getRecord(counter+1));
        		DataInputStream dis = new DataInputStream(bais);
        		arr[counter] = dis.readUTF();
        		counter++;
			}
			return arr;
		} catch (Exception e) {
			return arr;
		}
	}

	public void addData(String s, int sid) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeUTF(s);
			byte[] b  = baos.toByteArray();
			user.setRecord(sid, b, 0, b.length);
			baos.close();
			dos.flush();
		} catch (Exception e) {
		}
	}

	public void setData(String s) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeUTF(s);
			byte[] b  = baos.toByteArray();
			user.addRecord(b, 0, b.length);
			baos.close();
			dos.flush();
		} catch (Exception e) {
		}
	}

	public void exit() {
		try {
			user.closeRecordStore();
		} catch (Exception e) {
		}
	}
}
