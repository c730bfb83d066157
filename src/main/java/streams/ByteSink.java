package streams;

/**
 * Destination of the bytes a Source reads.
 */
public class ByteSink {
}
