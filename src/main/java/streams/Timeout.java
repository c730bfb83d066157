package streams;

/**
 * Time limit of a Source's reads.
 */
public class Timeout {
}
