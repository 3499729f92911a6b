/*
 * Checked exception family for the connection library. The base type wraps a message, a cause or
 * both, and each nested subclass carries a fixed message for one failure case. Callers can catch
 * the base type or a single case. CryptoUtil throws EncryptException when an AES operation fails.
 */
package com.qualator.lib.connect;

public class ConnectException
  extends Exception
{
  /**
   * A fixed serialVersionUID keeps the serialized form compatible across builds of this class.
   */
  private static final long serialVersionUID = 1844674365368214457L;

  public ConnectException(Throwable cause)
  {
    super(cause);
  }
  
  public ConnectException(String message)
  {
    super(message);
  }
  
  public ConnectException(String message, Throwable cause)
  {
    super(message, cause);
  }
  
  /**
   * The protected no-argument constructor lets subclasses build an exception with neither a
   * message nor a cause.
   */
  protected ConnectException() {}
  
  public static class AlreadyConnectedException
    extends ConnectException
  {
    private static final long serialVersionUID = 5011416918049135231L;

    public AlreadyConnectedException()
    {
      super("Client is already connected");
    }
  }
  
  public static class EncryptException
    extends ConnectException
  {
    private static final long serialVersionUID = 3216216839100019279L;

    public EncryptException()
    {
      super("Encryption or decryption failure");
    }
  }
  
  public static class IPCQueuePutException
    extends ConnectException
  {
    private static final long serialVersionUID = 1686944201672697996L;

    public IPCQueuePutException()
    {
      super("ipc queue put element error");
    }
  }
  
  public static class NoResponseException
    extends ConnectException
  {
    private static final long serialVersionUID = -6523363748984543636L;

    public NoResponseException()
    {
      super("No response received within packet reply timeout");
    }
  }
  
  public static class NoServerAddressException
    extends ConnectException
  {
    private static final long serialVersionUID = 3216216839100019279L;

    public NoServerAddressException()
    {
      super("No service address can be use, stop reconnect");
    }
  }
  
  public static class NotConnectedException
    extends ConnectException
  {
    private static final long serialVersionUID = 9197980400776001173L;

    public NotConnectedException()
    {
      super("Client is not, or no longer, connected");
    }
  }
  
  /**
   * Abstract, so it can only be thrown through a subclass that passes its own message.
   */
  public abstract static class SecurityRequiredException
    extends ConnectException
  {
    private static final long serialVersionUID = 384291845029773545L;

    public SecurityRequiredException(String message)
    {
      super(message);
    }
  }
}
