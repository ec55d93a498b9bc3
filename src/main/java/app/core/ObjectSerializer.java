/*
 * Converts objects to and from Java serialization bytes entirely in memory, each call opening and
 * closing its own object stream.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A helper class for serializing/deserializing in the Java Serialization format
 *
 */
public abstract class ObjectSerializer {

	/**
	 *
	 * @param object An instance of a class implementing java.io.Serializable
	 * @return The serialized bytes of the input object
	 * @throws IOException
	 */
	public static byte[] serialize(Object object) throws IOException {
		// The stream is closed in finally whether writing succeeds or throws; it stays null if
		// construction fails, so nothing is closed then.
		ObjectOutputStream ois = null;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ois = new ObjectOutputStream(out);
			ois.writeObject(object);
			return out.toByteArray();
		} finally {
			if (ois != null) {
				ois.close();
			}
		}
	}

	/**
	 *
	 * @param bytes Serialized bytes of a Java object in Java Serialization format
	 * @return The java object represented by the serialized bytes
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	public static Object deserialize(byte[] bytes) throws IOException,
			ClassNotFoundException {
		ObjectInputStream ois = null;
		try {
			// Building the ObjectInputStream reads the stream header first, so bytes without a
			// valid header fail here with an IOException before any object is read.
			ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
			return ois.readObject();
		} finally {
			if (ois != null) {
				ois.close();
			}
		}
	}
}
