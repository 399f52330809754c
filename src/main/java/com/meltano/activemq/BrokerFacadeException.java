/*
 * Checked exception that the broker facade factory throws for a null or incomplete connection
 * bean, and uses to wrap other failures while it looks up or creates a facade.
 */
package com.meltano.activemq;

public class BrokerFacadeException extends Exception
{

  private static final long serialVersionUID = 7808641272970343042L;

  public BrokerFacadeException()
  {
    super();
  }

  public BrokerFacadeException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public BrokerFacadeException(String message)
  {
    super(message);
  }

  public BrokerFacadeException(Throwable cause)
  {
    super(cause);
  }

}
