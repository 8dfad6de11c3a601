// Stand-in for the B4A random-access-file library's counting streams
// (anywheresoftware.b4a.randomaccessfile.CountingStreams), written from its callers in this project:
// CountingOutput writes through to another OutputStream and counts the bytes written. A worker thread
// writes while the main thread reads the count (progress) or closes it (cancel): the count is atomic,
// and a write after Close throws an IOException.
package anywheresoftware.b4a.randomaccessfile;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicLong;

public class CountingStreams {

	public static class CountingOutput {
		private volatile Counter stream;

		/** Wraps out; the count starts at 0. */
		public void Initialize(OutputStream out) {
			stream = new Counter(out);
		}

		public boolean IsInitialized() {
			return stream != null;
		}

		/** The OutputStream to write to (it counts what goes through it). */
		public OutputStream getObject() {
			Counter s = stream;
			if (s == null)
				throw new RuntimeException("Object should first be initialized (CountingOutput).");
			return s;
		}

		/** The bytes written so far. */
		public long getCount() {
			Counter s = stream;
			return s == null ? 0 : s.count.get();
		}

		/** Closes the stream and the one it wraps. Later writes throw; closing again does nothing. */
		public void Close() throws IOException {
			Counter s = stream;
			if (s != null)
				s.close();
		}
	}

	private static final class Counter extends OutputStream {
		private final OutputStream out;
		final AtomicLong count = new AtomicLong();
		private volatile boolean closed;

		Counter(OutputStream out) {
			this.out = out;
		}

		private void checkOpen() throws IOException {
			if (closed)
				throw new IOException("Stream closed");
		}

		@Override
		public void write(int b) throws IOException {
			checkOpen();
			out.write(b);
			count.incrementAndGet();
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			checkOpen();
			out.write(b, off, len);
			count.addAndGet(len);
		}

		@Override
		public void flush() throws IOException {
			checkOpen();
			out.flush();
		}

		@Override
		public void close() throws IOException {
			synchronized (this) {
				if (closed)
					return;
				closed = true;
			}
			out.close();
		}
	}
}
